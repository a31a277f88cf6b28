// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: linear. */
public class a implements f {
    private static a instance;

    public static a a() {
        if (instance == null) instance = new a();
        return instance;
    }

    @Override
    public float a(float pElapsed, float pDuration) {
        final float t = pDuration <= 0 ? 1 : Math.min(1, pElapsed / pDuration);
        return t;
    }
}
