/*
 * Forwards calls of a() to the HUD's pauseListener only while hudVisible and hasButton are true
 * and the listener is not null.
 */
package com.bratatia.andengine.utils;

final class PauseButtonListener
        implements org.andengine.c.e.e {

    final BattleHud hud;

    PauseButtonListener(BattleHud battlehud) {
        hud = battlehud;
    }

    @Override
    public final void a() {
        if (hud.hudVisible && hud.hasButton && hud.pauseListener != null) {
            hud.pauseListener.onPauseRequested();
        }
    }
}
