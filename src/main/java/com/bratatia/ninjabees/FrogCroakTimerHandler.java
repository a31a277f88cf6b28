/*
 * Counter that plays a frog croak after interval ticks, but only while the scene's pendingEffects
 * is above zero.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class FrogCroakTimerHandler implements a {
    final GameScene scene;

    /**
     * The first interval comes from a(4, 6), and every later interval comes from a(6, 12).
     */
    private int interval = org.andengine.e.h.a.a(4, 6);
    private int counter = 0;

    FrogCroakTimerHandler(GameScene scene) {
        this.scene = scene;
    }

    public final void a(b timerHandler) {
        this.counter += 1;
        // The counter resets whether or not the sound plays, so the cycle continues while no
        // effects are pending.
        if (this.counter == this.interval) {
            this.interval = org.andengine.e.h.a.a(6, 12);
            this.counter = 0;
            if (this.scene.pendingEffects > 0)
                this.scene.gameContext.audio.playEffect(SoundEffect.FROG_CROAK);
        }
    }
}
