/*
 * When run, takes an effect from the owner's effectPool and places it at posX, posY with a level
 * derived from scale. Nothing happens if the pool reports no available effects or obtainEffect
 * returns null.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.PulseEntity;

final class EffectPlacementRunnable implements Runnable {

    private final float posX;
    private final float posY;
    private final float scale;
    final GameScene owner;

    EffectPlacementRunnable(GameScene scene, float posX, float posY, float scale) {
        this.owner = scene;
        this.posX = posX;
        this.posY = posY;
        this.scale = scale;
    }

    @Override
    public final void run() {
        if (owner.effectPool.getAvailableCount() > 0) {
            final PulseEntity n = owner.effectPool.obtainEffect();
            if (n != null) {
                n.setPosition(posX, posY);
                // Level is scale / 10, capped at 0.8. Scale 5 gives 0.5, and scale 12 gives 0.8.
                n.setLevel(Math.min(0.8f, scale / 10));
            }
        }
    }
}
