// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Cubic Bezier move through four points (start, two control points, end) in 1 s. */
public class c extends BaseModifier {
    private final float[] p;

    public c(float pX0, float pY0, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3) {
        super(1, null, null);
        this.p = new float[] {pX0, pY0, pX1, pY1, pX2, pY2, pX3, pY3};
    }

    @Override
    void onTick(Object pItem, float t) {
        final float u = 1 - t, w0 = u * u * u, w1 = 3 * t * u * u, w2 = 3 * t * t * u, w3 = t * t * t;
        ((org.andengine.c.c_2) pItem).setPosition(w0 * p[0] + w1 * p[2] + w2 * p[4] + w3 * p[6],
                w0 * p[1] + w1 * p[3] + w2 * p[5] + w3 * p[7]);
    }
}
