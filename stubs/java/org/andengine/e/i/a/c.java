// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: cubic in-out, not clamped: past the duration it passes 1, which the game's camera tweens wait for. */
public class c implements f {
    private static c instance;

    public static c a() {
        if (instance == null) instance = new c();
        return instance;
    }

    @Override
    public float a(float pElapsed, float pDuration) {
        final float t = pDuration <= 0 ? 2 : pElapsed / pDuration;
        return t < 0.5f ? 4 * t * t * t : 0.5f * ((2 * t - 2) * (2 * t - 2) * (2 * t - 2) + 2);
    }
}
