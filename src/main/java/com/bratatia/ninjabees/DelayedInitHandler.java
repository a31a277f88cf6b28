package com.bratatia.ninjabees;

import org.andengine.b.b.c;

/**
 * Update handler that starts the buttons' slide-in after a few update frames.
 * 
 */
final class DelayedInitHandler implements c
{
    /**
     * The owning MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * The number of update frames since the handler was registered.
     */
    private int frameCount;
    
    /**
     * Primary constructor.
     * 
     * @param owner The MainMenuScene to which this handler is attached.
     */
    DelayedInitHandler(final MainMenuScene owner)
    {
        this.menu = owner;
        frameCount = 0;
    }
    
    @Override
    public void onUpdate(float pSecondsElapsed)
    {
        // The slide-in starts on the sixth update, once frameCount passes 5; the handler
        // unregisters first, so it fires only once.
        ++frameCount;
        if (frameCount > 5)
        {
            // Unregister yourself and start the animations
            menu.unregisterUpdateHandler(this);
            menu.slideInButtons();
        }
    }
    
    @Override
    public void reset()
    {
    }
}
