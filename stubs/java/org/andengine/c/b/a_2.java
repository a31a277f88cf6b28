// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.b;

/** Ellipse centred on its position, with x and y radii and a border width. */
public class a_2 extends org.andengine.c.d.d {
    private float radiusX, radiusY, borderWidth = 1;

    /** The last argument is not used. */
    public a_2(float pX, float pY, float pRadiusX, float pRadiusY, org.andengine.opengl.e.e pVertexBufferObjectManager, char pUnused) {
        super(pX, pY, pVertexBufferObjectManager);
        this.radiusX = pRadiusX;
        this.radiusY = pRadiusY;
    }

    public void setRadius(float pRadius) {
        this.radiusX = pRadius;
        this.radiusY = pRadius;
    }

    public void setBorderWidth(float pBorderWidth) {
        this.borderWidth = pBorderWidth;
    }

    /** Whether the scene point lies inside the ellipse as shown. */
    @Override
    public boolean a_(float pX, float pY) {
        final float[] p = convertSceneToLocalCoordinates(pX, pY);
        final float dx = p[0] / radiusX, dy = p[1] / radiusY;
        return dx * dx + dy * dy <= 1;
    }
}
