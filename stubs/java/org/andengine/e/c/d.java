// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.c;

/** Animated tiled region: one tile per frame (the frames lie side by side), with the animation data. */
public class d extends org.andengine.opengl.d.d.c {
    private final org.andengine.c.e.c animation;

    public d(org.andengine.opengl.d.a_2 pTexture, float pX, float pY, float pFrameWidth, float pFrameHeight,
            int pFrameCount, org.andengine.c.e.c pAnimation) {
        super(pTexture, pX, pY, pFrameWidth, pFrameHeight, pFrameCount, 1);
        this.animation = pAnimation;
    }

    /** The animation data (frames 0..count-1 of this region). */
    public org.andengine.c.e.c n() {
        return animation;
    }

    /** The same as n(). */
    public org.andengine.c.e.c getAnimation() {
        return n();
    }
}
