// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.c.a;

/** Background: a colour. */
public class a {
    public final org.andengine.e.e.a color;

    public a(org.andengine.e.e.a pColor) {
        this.color = pColor;
    }

    /** A grey of the given level (0 is black). */
    public a(float pGrey) {
        this(new org.andengine.e.e.a(pGrey, pGrey, pGrey));
    }

    /** Called by the scene each frame it is updated (a colour has nothing to update). */
    public void onUpdate(float pSecondsElapsed) {
    }
}
