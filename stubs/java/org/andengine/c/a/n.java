// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Move along x. */
public class n extends BaseModifier {
    private final float from, to;

    public n(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public n(float pDuration, float pFrom, float pTo, j pListener) {
        this(pDuration, pFrom, pTo, pListener, null);
    }

    public n(float pDuration, float pFrom, float pTo, org.andengine.e.i.a.f pEase) {
        this(pDuration, pFrom, pTo, null, pEase);
    }

    private n(float pDuration, float pFrom, float pTo, j pListener, org.andengine.e.i.a.f pEase) {
        super(pDuration, pListener, pEase);
        this.from = pFrom;
        this.to = pTo;
    }

    @Override
    void onTick(Object pItem, float t) {
        ((org.andengine.c.c_2) pItem).setX(from + (to - from) * t);
    }
}
