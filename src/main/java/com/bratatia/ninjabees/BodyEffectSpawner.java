/*
 * When run, asks the owning GameScene's scoreDisplay to show 5000 points at the body's current
 * position, scaled by 112 on each axis. For example, x 2.5 becomes 280.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

final class BodyEffectSpawner implements Runnable {
    private final Body body;
    final GameScene owner;

    BodyEffectSpawner(GameScene scene, Body body) {
        this.owner = scene;
        this.body = body;
    }

    @Override
    public final void run() {
        owner.scoreDisplay.showPoints(5000, body.getPosition().x * 112, body.getPosition().y * 112);
    }
}
