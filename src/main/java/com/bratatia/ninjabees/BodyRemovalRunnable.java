/*
 * Runnable that removes one physics body from the GameScene reached through its listener's
 * BodySettleHandler, by calling GameScene.removeBody.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

final class BodyRemovalRunnable implements Runnable {
    private final Body body;
    final BodyRemovalListener owner;

    BodyRemovalRunnable(BodyRemovalListener listener,
            Body body) {
        this.owner = listener;
        this.body = body;
    }

    public final void run() {
        GameScene.removeBody(this.owner.owner.scene, this.body);
    }
}
