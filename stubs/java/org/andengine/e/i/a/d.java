// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: cubic in-out. */
public class d implements f {
    private static d instance;

    public static d a() {
        if (instance == null) instance = new d();
        return instance;
    }

    @Override
    public float a(float pElapsed, float pDuration) {
        final float t = pDuration <= 0 ? 1 : Math.min(1, pElapsed / pDuration);
        return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
    }
}
