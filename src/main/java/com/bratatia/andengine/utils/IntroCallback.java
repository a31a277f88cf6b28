/*
 * Ends the HUD intro: the two-argument a detaches the overlay and then runs the HUD's pending
 * action.
 */
package com.bratatia.andengine.utils;

final class IntroCallback
        implements org.andengine.c.a.j {

    final BattleHud hud;

    IntroCallback(BattleHud battlehud) {
        hud = battlehud;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final void a(org.andengine.e.i.f f, Object obj) {
        hud.overlay.detachSelf();
        hud.runPending();
    }
}
