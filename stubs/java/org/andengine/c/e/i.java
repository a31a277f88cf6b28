// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Tiled sprite: shows one tile of a tiled region at a time. */
public class i extends h {
    private int tile;

    public i(float pX, float pY, org.andengine.opengl.d.d.c pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
    }

    protected i(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.d.c pRegion,
                org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pRegion, pVertexBufferObjectManager);
    }

    /** Shows the given tile. */
    public void a(int pTile) {
        this.tile = pTile;
    }

    /** Number of tiles. */
    public int t() {
        return ((org.andengine.opengl.d.d.c) n()).k();
    }
}
