// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d;

/** Texture: a size in pixels, loaded through its texture manager (nothing is uploaded: no GL here). */
public abstract class a_2 {
    protected final e_2 textureManager;
    public int width, height;
    volatile boolean loaded;

    protected a_2(e_2 pTextureManager, int pWidth, int pHeight) {
        this.textureManager = pTextureManager;
        this.width = pWidth;
        this.height = pHeight;
    }

    /** isLoadedToHardware */
    public boolean c() {
        return loaded;
    }

    /** load */
    public void f() {
        textureManager.a(this);
    }

    /** unload */
    public void g() {
        loaded = false;
    }
}
