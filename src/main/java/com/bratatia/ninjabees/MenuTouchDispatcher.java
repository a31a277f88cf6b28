package com.bratatia.ninjabees;

/**
 * Scene touch listener that forwards touches to the scroll detector.
 * 
 */
final class MenuTouchDispatcher implements org.andengine.c.c.c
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
    MenuTouchDispatcher(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public boolean a(org.andengine.c.c.e pScene,
            org.andengine.input.a.a_2 pSceneTouchEvent)
    {
        // touchActive stays true from any event where g() is false until one where it is true;
        // while it is set, CreditsScrollHandler stops. Always returns true.
        if (pSceneTouchEvent.g())
        {
            menu.touchActive = false;
        }
        else
        {
            menu.touchActive = true;
            menu.touchDetector.b(pSceneTouchEvent);
        }
        return true;
    }
}
