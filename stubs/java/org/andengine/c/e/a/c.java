// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e.a;

/** Sprite group: a batch whose children are sprites. */
public class c extends b {
    public c(org.andengine.opengl.d.a_2 pTexture, int pCapacity, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pTexture, pVertexBufferObjectManager, null);
    }

    /** Adds a sprite. */
    public void b(org.andengine.c.e.h pSprite) {
        attachChild(pSprite);
    }

    /** Adds a sprite. */
    public void addSprite(org.andengine.c.e.h pSprite) {
        attachChild(pSprite);
    }
}
