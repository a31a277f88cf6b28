/*
 * Runs when an enemy dies: it plays the death sound, removes the enemy's body and decrements the
 * scene's pendingEffects. The death that brings the count to zero registers a handler built from
 * 2.0F and a LevelCompleteTimerHandler.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

import com.bratatia.ninjabees.assets.SoundEffect;

import org.andengine.b.b.b.b;

final class EnemyDeathRunnable implements Runnable {
    private final Body body;
    final GameScene scene;

    EnemyDeathRunnable(GameScene scene, Body body) {
        this.scene = scene;
        this.body = body;
    }

    @Override
    public final void run() {
        this.scene.gameContext.audio.playEffect(SoundEffect.ENEMY_DIE);
        GameScene.removeBody(this.scene, this.body);
        this.scene.pendingEffects -= 1;
        if (this.scene.pendingEffects == 0) {
            // The stars are the smaller of the shots left and 3, so 5 shots left give 3 stars, 1
            // gives 1 and none gives 0.
            int i = this.scene.shotQueue.size() < 3 ? this.scene.shotQueue.size() : 3;
            this.scene.registerUpdateHandler(new b(2.0F,
                new LevelCompleteTimerHandler(this, i)));
        }
    }
}
