// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.f;

/** Text options: wrapping (mode and width) and alignment. */
public class c {
    final a_2 autoWrap;
    final float autoWrapWidth;
    final org.andengine.e.b_2 alignment;

    public c(org.andengine.e.b_2 pAlignment) {
        this(null, 0, pAlignment);
    }

    public c(a_2 pAutoWrap, float pAutoWrapWidth, org.andengine.e.b_2 pAlignment) {
        this.autoWrap = pAutoWrap;
        this.autoWrapWidth = pAutoWrapWidth;
        this.alignment = pAlignment;
    }
}
