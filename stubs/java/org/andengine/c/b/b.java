// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.b;

/** Line from (x1, y1), its position, to (x2, y2). */
public class b extends org.andengine.c.d.d {
    private final float x2, y2, lineWidth;

    public b(float pX1, float pY1, float pX2, float pY2, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(pX1, pY1, pX2, pY2, 1, pVertexBufferObjectManager);
    }

    public b(float pX1, float pY1, float pX2, float pY2, float pLineWidth, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX1, pY1, pVertexBufferObjectManager);
        this.x2 = pX2;
        this.y2 = pY2;
        this.lineWidth = pLineWidth;
    }
}
