// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Scale: from one scale to another. */
public class v extends BaseModifier {
    private final float from, to;

    public v(float pDuration, float pFrom, float pTo) {
        super(pDuration, null, null);
        this.from = pFrom;
        this.to = pTo;
    }

    /** Scales from 1 to the given scale, then tells the listener. */
    public v(float pDuration, float pTo, j pListener) {
        super(pDuration, pListener, null);
        this.from = 1;
        this.to = pTo;
    }

    @Override
    void onTick(Object pItem, float t) {
        ((org.andengine.c.c_2) pItem).setScale(from + (to - from) * t);
    }
}
