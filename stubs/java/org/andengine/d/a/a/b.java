// Stand-in for the game engine's Box2D physics extension (AndEngine, obfuscated names): written from the
// project's callers only, on the real Box2D of libGDX (gdx-box2d).
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * Connector manager: the connectors of a physics world, synced after every step. It also keeps
 * each connected body's shape (its associated shape), which stays after the connector goes.
 */
public class b extends ArrayList<a_2> implements org.andengine.b.b.c {
    final IdentityHashMap<Body, org.andengine.c.d.b> shapes = new IdentityHashMap<Body, org.andengine.c.d.b>();

    @Override
    public boolean add(a_2 pConnector) {
        this.shapes.put(pConnector.b, pConnector.a);
        return super.add(pConnector);
    }

    @Override
    public void clear() {
        this.shapes.clear();
        super.clear();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < size(); i++) {
            get(i).a();
        }
    }

    /** Puts every shape back on its body. */
    @Override
    public void reset() {
        onUpdate(0);
    }

    /** The connector of a shape, or null. */
    public a_2 b(org.andengine.c.d.b pShape) {
        for (int i = 0; i < size(); i++) {
            if (get(i).a == pShape) {
                return get(i);
            }
        }
        return null;
    }

    /** The body of a shape, or null. */
    public Body a(org.andengine.c.d.b pShape) {
        a_2 connector = b(pShape);
        return connector == null ? null : connector.b;
    }

    /** The shape a body was last connected to, or null. */
    public org.andengine.c.d.b c(Body pBody) {
        return this.shapes.get(pBody);
    }
}
