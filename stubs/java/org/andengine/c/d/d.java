// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.d;

/** Shape: an entity built with a vertex buffer manager, with a blend function; not touched by default. */
public abstract class d extends org.andengine.c.a_2 implements b {
    private final org.andengine.opengl.e.e vertexBufferObjectManager;
    private boolean blending;
    private int blendSource = 1, blendDestination = 771;

    protected d(float pX, float pY, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this.mX = pX;
        this.mY = pY;
        this.vertexBufferObjectManager = pVertexBufferObjectManager;
    }

    /** Turns blending on. */
    public void k() {
        blending = true;
    }

    /** Sets the blend function (GL source and destination factors). */
    public void a(int pSource, int pDestination) {
        this.blendSource = pSource;
        this.blendDestination = pDestination;
    }

    /** The vertex buffer manager it was built with. */
    public org.andengine.opengl.e.e l() {
        return vertexBufferObjectManager;
    }

    /** A touch on it is not consumed unless a subclass says so. */
    public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pLocalX, float pLocalY) {
        return false;
    }

    /** A shape without an area (line, polyline, batch) contains no point. */
    public boolean a_(float pX, float pY) {
        return false;
    }
}
