// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Sprite: a rectangle showing a texture region (by default at the region's size). */
public class h extends org.andengine.c.d.a {
    private final org.andengine.opengl.d.d.b region;

    public h(float pX, float pY, org.andengine.opengl.d.d.b pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        this(pX, pY, pRegion.d(), pRegion.e(), pRegion, pVertexBufferObjectManager);
    }

    public h(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.d.b pRegion,
             org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.region = pRegion;
    }

    /** The texture region. */
    public org.andengine.opengl.d.d.b n() {
        return region;
    }
}
