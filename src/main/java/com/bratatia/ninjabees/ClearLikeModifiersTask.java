package com.bratatia.ninjabees;

/**
 * This task clears any modifiers attached to the Like button.
 * 
 */
final class ClearLikeModifiersTask implements Runnable
{
    /**
     * The owning LikeAnimationListener.
     */
    final LikeAnimationListener owner;

    /**
     * Primary constructor.
     * 
     * @param localOwner The owning LikeAnimationListener.
     */
    ClearLikeModifiersTask(final LikeAnimationListener localOwner)
    {
        this.owner = localOwner;
    }

    @Override
    public void run()
    {
        // Positions are reset before the modifiers are cleared, returning every button, not only
        // Like, to its laid-out spot.
        owner.menu.resetButtonPositions();
        owner.menu.likeButton.clearEntityModifiers();
    }
}
