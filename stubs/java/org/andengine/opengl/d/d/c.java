// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.d;

import org.andengine.opengl.d.a_2;

/**
 * Tiled texture region: columns x rows tiles of equal size, the first at (x, y); b() to e() give
 * one tile, as a tile is what a sprite shows.
 */
public class c extends b {
    protected final int columns, rows;

    public c(a_2 pTexture, float pX, float pY, float pTileWidth, float pTileHeight, int pColumns, int pRows) {
        super(pTexture, pX, pY, pTileWidth, pTileHeight);
        this.columns = pColumns;
        this.rows = pRows;
    }

    /** tile count */
    public int k() {
        return columns * rows;
    }

    /** height of one tile */
    public float l() {
        return height;
    }

    @Override
    public int packedWidth() {
        return (int) (width * columns);
    }

    @Override
    public int packedHeight() {
        return (int) (height * rows);
    }
}
