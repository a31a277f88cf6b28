/*
 * Drags the credits layer by the vertical scroll distance reported by the menu's touch detector,
 * but only while the credits are open. MenuTouchDispatcher sets touchActive and feeds it events,
 * which also pauses the auto-scroll handler while a finger is down.
 */
package com.bratatia.ninjabees;

/**
 * Listener used to scroll the credits by dragging.
 * 
 */
final class MenuTouchListener implements org.andengine.input.a.b.k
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
    MenuTouchListener(final MainMenuScene owner)
    {
        this.menu = owner;
    }
    
    @Override
    public void a(float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
    }

    @Override
    public void a(org.andengine.input.a.b.j pTouchDetector,
            int pPointerID, float pDistanceX, float pDistanceY)
    {
        // Drags are ignored unless the credits are open.
        if (menu.creditsVisible)
        {
            // Example: with creditsY 900 and screenHeight 480, a Y of -950 means the whole block
            // is above the top, so it wraps to Y 480; a Y above 480 also resets to 480.
            if (menu.creditsLayer.getY() < -menu.creditsY)
            {
                menu.creditsLayer.setY(menu.screenHeight);
            }
            else if (menu.creditsY + menu.creditsLayer.getY() < 0
                    || menu.creditsLayer.getY() > menu.screenHeight)
            {
                menu.creditsLayer.setY(menu.screenHeight);
            }
            else
            {
                // The distance is added, so dragging down moves the credits down, against the
                // upward auto-scroll that subtracts.
                menu.creditsLayer.setY(menu.creditsLayer.getY() + pDistanceY);
            }
        }
    }

    @Override
    public void b(org.andengine.input.a.b.j pTouchDetector,
            int pPointerID, float pDistanceX, float pDistanceY)
    {
    }
}
