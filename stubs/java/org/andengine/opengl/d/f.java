// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d;

/** Texture options (filtering and wrapping); only passed to texture constructors. */
public class f {
    /** bilinear, premultiplied alpha (fonts) */
    public static final f b = new f();
    /** bilinear */
    public static final f f = new f();
    /** nearest, repeating */
    public static final f g = new f();

    private f() {
    }
}
