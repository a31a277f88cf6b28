package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

/**
 * Simple class to define the Logo area of the menu as a button.
 * 
 */
final class LogoButton extends org.andengine.c.e.j
{
    /**
     * The parent MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner The parent MainMenuScene.
     * @param x The x-coordinate.
     * @param y The y-coordinate
     * @param textureRegion The texture region
     * @param vbom The BufferObjectManager
     */
    LogoButton(final MainMenuScene owner, float x, float y,
            b textureRegion,
            org.andengine.opengl.e.e vbom)
    {
        super(x, y, textureRegion, vbom);
        this.menu = owner;
    }
    
    @Override
    public boolean a(
            org.andengine.input.a.a_2 pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        boolean consumed = false;
        // A tap on the logo does exactly what Play does. It acts only when menuCallbacks is set
        // and f() is true, and returns false otherwise.
        if (menu.menuCallbacks != null && pSceneTouchEvent.f())
        {
            // The logo acts like the Play button
            menu.onPlayPressed();
            consumed = true;
        }
        return consumed;
    }
}
