// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d;

/** Texture manager: loads textures from any thread (there is no GL upload to defer). */
public class e_2 {
    /** loadTexture */
    public void a(a_2 pTexture) {
        pTexture.loaded = true;
    }
}
