/*
 * Modifier listener for one settled piece: its one-argument callback does nothing, and its
 * two-argument callback passes the scene's a_ a BodyRemovalRunnable that carries this piece's
 * body.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.a.j;
import org.andengine.e.i.f;

final class BodyRemovalListener implements j {
    private final Body body;
    final BodySettleHandler owner;

    BodyRemovalListener(BodySettleHandler handler,
            Body body) {
        this.owner = handler;
        this.body = body;
    }

    public final void a(Object target) {
    }

    /**
     * The body comes from the constructor, so each listener removes exactly the body it was
     * created with.
     */
    public final void a(f modifier, Object target) {
        this.owner.scene.a_(new BodyRemovalRunnable(this, this.body));
    }
}
