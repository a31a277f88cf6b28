// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.c.a;

/** Fixed resolution policy: the surface is width x height pixels. */
public class c {
    public final float width, height;

    public c(float pWidth, float pHeight) {
        this.width = pWidth;
        this.height = pHeight;
    }
}
