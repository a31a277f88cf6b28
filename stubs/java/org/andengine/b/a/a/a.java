// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.a.a;

/** HUD: a camera scene drawn over the engine's scene and touched first (set on the camera). */
public class a extends org.andengine.c.c.a_2 {
    public a() {
        super();
    }
}
