package com.bratatia.ninjabees;

/**
 * Listener for the Rate button animation.
 * 
 */
final class RateAnimationListener implements org.andengine.c.a.j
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
    RateAnimationListener(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void a(Object pItem)
    {
    }
    
    /**
     * Reports onReset, then hands the position reset and modifier clearing to
     * ClearRateModifiersTask through runNow.
     */
    @Override
    public void a(org.andengine.e.i.f pItem, Object pData)
    {
        // Add the clear-modifiers task to the Scene's execution queue
        menu.menuCallbacks.onReset();
        menu.runNow(new ClearRateModifiersTask(this));
    }
}
