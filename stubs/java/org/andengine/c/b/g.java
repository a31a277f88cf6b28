// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.b;

/** Polyline through local points (xs[i], ys[i]), open or closed as its mode says. */
public class g extends org.andengine.c.d.d {
    private final float[] xs, ys;
    private final float lineWidth;
    private final d mode;

    public g(float pX, float pY, float[] pXs, float[] pYs, float pLineWidth,
             org.andengine.opengl.e.e pVertexBufferObjectManager, d pMode) {
        super(pX, pY, pVertexBufferObjectManager);
        this.xs = pXs;
        this.ys = pYs;
        this.lineWidth = pLineWidth;
        this.mode = pMode;
    }
}
