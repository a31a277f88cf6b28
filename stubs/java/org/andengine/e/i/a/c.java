// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: sine in-out. */
public class c implements f {
    private static c instance;

    public static c a() {
        if (instance == null) instance = new c();
        return instance;
    }

    @Override
    public float a(float pElapsed, float pDuration) {
        final float t = pDuration <= 0 ? 1 : Math.min(1, pElapsed / pDuration);
        return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
    }
}
