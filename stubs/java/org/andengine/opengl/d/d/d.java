// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.d;

import org.andengine.opengl.d.a_2;

/** Texture region (one rectangle). */
public class d extends b {
    /** An empty region, set later with a(x, y, w, h). */
    public d(a_2 pTexture) {
        super(pTexture, 0, 0, 0, 0);
    }

    public d(a_2 pTexture, float pX, float pY, float pWidth, float pHeight, boolean pRotated) {
        super(pTexture, pX, pY, pWidth, pHeight);
    }
}
