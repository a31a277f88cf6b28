// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.d;

/** Rectangular shape: width r_2 and height s from its top-left corner; turns and scales about its middle. */
public abstract class a extends d implements c {
    public float r_2;
    public float s;

    protected a(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pVertexBufferObjectManager);
        this.r_2 = pWidth;
        this.s = pHeight;
        setRotationCenter(pWidth / 2, pHeight / 2);
        setScaleCenter(pWidth / 2, pHeight / 2);
    }

    /** Sets the width. */
    public void a_(float pWidth) {
        this.r_2 = pWidth;
    }

    /** Sets the height. */
    public void b_(float pHeight) {
        this.s = pHeight;
    }

    public float g() {
        return r_2;
    }

    public float h() {
        return s;
    }

    public float i() {
        return r_2 * getScaleX();
    }

    public float j() {
        return s * getScaleY();
    }

    /** Whether the scene point lies on the rectangle as shown. */
    @Override
    public boolean a_(float pX, float pY) {
        final float[] p = convertSceneToLocalCoordinates(pX, pY);
        return p[0] >= 0 && p[0] <= r_2 && p[1] >= 0 && p[1] <= s;
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(r_2 / 2, s / 2);
    }
}
