// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.d;

import org.andengine.opengl.d.a_2;

/** Texture region: a rectangle (in texture pixels) of a texture. */
public abstract class b {
    protected final a_2 texture;
    protected float x, y, width, height;

    protected b(a_2 pTexture, float pX, float pY, float pWidth, float pHeight) {
        this.texture = pTexture;
        a(pX, pY, pWidth, pHeight);
    }

    /** the texture */
    public a_2 a() {
        return texture;
    }

    /** sets the rectangle */
    public void a(float pX, float pY, float pWidth, float pHeight) {
        this.x = pX;
        this.y = pY;
        this.width = pWidth;
        this.height = pHeight;
    }

    /** texture x */
    public float b() {
        return x;
    }

    /** texture y */
    public float c() {
        return y;
    }

    /** width */
    public float d() {
        return width;
    }

    /** height */
    public float e() {
        return height;
    }

    /** Width the region takes in its texture (a tiled region: all its tiles). */
    public int packedWidth() {
        return (int) d();
    }

    /** Height the region takes in its texture. */
    public int packedHeight() {
        return (int) e();
    }
}
