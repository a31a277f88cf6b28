// Stand-in for the game engine's Box2D physics extension (AndEngine, obfuscated names): written from the
// project's callers only, on libGDX.
package org.andengine.d.a.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/** Vector2 pool. */
public class a_2 {
    private static final Pool<Vector2> POOL = new Pool<Vector2>() {
        @Override
        protected Vector2 newObject() {
            return new Vector2();
        }
    };

    /** A vector (0, 0). */
    public static synchronized Vector2 a() {
        return POOL.obtain().setZero();
    }

    public static synchronized Vector2 a(float pX, float pY) {
        return POOL.obtain().set(pX, pY);
    }

    /** Gives a vector back. */
    public static synchronized void a(Vector2 pVector) {
        POOL.free(pVector);
    }
}
