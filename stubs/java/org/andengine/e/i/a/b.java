// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: back out (overshoots, then settles). */
public class b implements f {
    private static b instance;

    public static b a() {
        if (instance == null) instance = new b();
        return instance;
    }

    @Override
    public float a(float pElapsed, float pDuration) {
        final float t = pDuration <= 0 ? 1 : Math.min(1, pElapsed / pDuration);
        final float s = 1.70158f, u = t - 1;
        return u * u * ((s + 1) * u + s) + 1;
    }
}
