// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: quadratic out (decelerating). */
public class e implements f {
    private static e instance;

    public static e a() {
        if (instance == null) instance = new e();
        return instance;
    }

    @Override
    public float a(float pElapsed, float pDuration) {
        final float t = pDuration <= 0 ? 1 : Math.min(1, pElapsed / pDuration);
        return t * (2 - t);
    }
}
