package com.bratatia.ninjabees;

/**
 * Runnable class to clear the modifiers on the Play button.
 * 
 */
final class ClearPlayModifiersTask implements Runnable
{
    /**
     * The owning PlayAnimationListener.
     */
    final PlayAnimationListener owner;
    
    /**
     * Primary constructor.
     * 
     * @param localOwner The owning PlayAnimationListener.
     */
    ClearPlayModifiersTask(final PlayAnimationListener localOwner)
    {
        this.owner = localOwner;
    }
    
    /**
     * Unlike the Rate and Like tasks, this does not call resetButtonPositions, so the button keeps
     * its final position and scale.
     */
    @Override
    public void run()
    {
        // This clears the modifiers but does not hide the button
        owner.menu.playButton.clearEntityModifiers();
    }
}
