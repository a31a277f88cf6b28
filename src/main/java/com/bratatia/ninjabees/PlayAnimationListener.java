package com.bratatia.ninjabees;

/**
 * Listener for the Play button animation.
 * 
 */
final class PlayAnimationListener implements org.andengine.c.a.j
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
    PlayAnimationListener(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void a(Object pItem)
    {
    }
    
    /**
     * onOpen is called first; clearing the Play modifiers is handed to runNow instead of being
     * done inside this callback.
     */
    @Override
    public void a(org.andengine.e.i.f pItem, Object pData)
    {
        // Add the clear-modifiers task to the Scene's execution queue
        menu.menuCallbacks.onOpen();
        menu.runNow(new ClearPlayModifiersTask(this));
    }
}
