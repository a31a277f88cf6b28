package com.bratatia.andengine.utils;

/**
 * Full-screen overlay whose alpha is also applied to the title text.
 */
final class HudLayer extends org.andengine.c.b.h {

    final BattleHud hud;

    HudLayer(BattleHud battlehud, float screenwidth, float height, org.andengine.opengl.e.e vbo) {
        super(0, 0, screenwidth, height, vbo);
        hud = battlehud;
    }

    @Override
    public final void setAlpha(float f) {
        // The title follows the overlay's alpha, so the fade-out also fades the title.
        super.setAlpha(f);
        // titleText is set after the overlay is built, so it can still be null here.
        if (hud.titleText != null) {
            hud.titleText.setAlpha(f);
        }
    }
}
