package com.bratatia.ninjabees;

/**
 * Listener for the Like button animation.
 * 
 */
final class LikeAnimationListener implements org.andengine.c.a.j
{
    /**
     * The parent MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The parent MainMenuScene.
     */
    LikeAnimationListener(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void a(Object pItem)
    {
    }
    
    /**
     * Reports onClose, then hands the position reset and modifier clearing to
     * ClearLikeModifiersTask through runNow.
     */
    @Override
    public void a(org.andengine.e.i.f pItem, Object pData)
    {
        // Add the clear-modifiers task to the Scene's execution queue
        menu.menuCallbacks.onClose();
        menu.runNow(new ClearLikeModifiersTask(this));
    }
}
