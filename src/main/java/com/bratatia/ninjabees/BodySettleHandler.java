/*
 * Handler that scans the scene's launched pieces and retires each awake piece whose body has
 * almost stopped. A retired piece loses focus if it held it and leaves launchedPieces at once. Its
 * overlay then gets a modifier whose BodyRemovalListener later removes the body from the scene.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

import com.bratatia.andengine.utils.PhysicsEntity;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class BodySettleHandler implements a {
    final GameScene scene;

    BodySettleHandler(GameScene scene) {
        this.scene = scene;
    }

    public final void a(b timerHandler) {
        // Fade out and remove launched pieces that have come to rest.
        for (int i = this.scene.launchedPieces.size() - 1; i >= 0; i--) {
            PhysicsEntity launchedPiece = scene.launchedPieces.get(i);
            // Sleeping pieces are skipped and stay in the list.
            if (launchedPiece.isAwake()) {
                Body body = launchedPiece.getBody();
                // len() is the speed magnitude, so a velocity of (0.01, 0.01) has a length of
                // about 0.014 and counts as stopped.
                if (body.getLinearVelocity().len() < 0.02) {
                    if (launchedPiece == scene.focusedPiece)
                        GameScene.clearFocusedPiece(scene);
                    // Removing the piece before the modifier is registered keeps later scans from
                    // giving it a second modifier.
                    scene.launchedPieces.remove(launchedPiece);
                    launchedPiece
                            .getOverlay()
                            .registerEntityModifier(
                                    new org.andengine.c.a.a(0.2F, 1.0F,
                                            new BodyRemovalListener(this, body)));
                }
            }
        }
    }
}
