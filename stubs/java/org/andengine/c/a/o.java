// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

import org.andengine.c.c_2;

/** Move along y; a(entity, fraction, value) applies each value. */
public class o extends BaseModifier {
    private final float from, to;

    public o(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public o(float pDuration, float pFrom, float pTo, org.andengine.e.i.a.f pEase) {
        this(pDuration, pFrom, pTo, null, pEase);
    }

    public o(float pDuration, float pFrom, float pTo, j pListener, org.andengine.e.i.a.f pEase) {
        super(pDuration, pListener, pEase);
        this.from = pFrom;
        this.to = pTo;
    }

    @Override
    void onTick(Object pItem, float t) {
        a((c_2) pItem, t, from + (to - from) * t);
    }

    /** Sets the entity's y. */
    protected void a(c_2 pEntity, float pFraction, float pValue) {
        pEntity.setY(pValue);
    }
}
