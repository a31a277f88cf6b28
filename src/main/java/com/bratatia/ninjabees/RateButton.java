package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

/**
 * Sprite acting as the Rate button.
 * 
 */
final class RateButton extends org.andengine.c.e.j
{
    /**
     * The parent MainMenuScene.
     */
    final MainMenuScene menu;
    
    /**
     * Primary constructor.
     * 
     * @param owner
     *            The owner MainMenuScene.
     * @param x
     *            The x-coordinate of the sprite.
     * @param y
     *            The y-coordinate of the sprite.
     * @param textureRegion
     *            The ITextureRegion for the sprite.
     * @param vbom
     *            The VertexBufferObjectManager.
     */
    RateButton(final MainMenuScene owner,
            final float x, final float y,
            final b textureRegion,
            final org.andengine.opengl.e.e vbom)
    {
        super(x, y, textureRegion, vbom);
        this.menu = owner;
    }

    @Override
    public boolean a(
            org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
        boolean handled = false;
        // Acts whenever f() is true, whether or not menuCallbacks is set; the return value reports
        // whether onRatePressed ran.
        if (pSceneTouchEvent.f())
        {
            menu.onRatePressed();
            handled = true;
        }
        return handled;
    }
}
