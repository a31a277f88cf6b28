// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Alpha modifier: fades the entity's alpha from one value to another. */
public class a extends BaseModifier {
    private float from, to;

    public a(float pDuration, float pFrom, float pTo) {
        super(pDuration, null, null);
        a(pDuration, pFrom, pTo);
    }

    /** Fades from the given alpha to 0, then tells the listener. */
    public a(float pDuration, float pFrom, j pListener) {
        super(pDuration, pListener, null);
        a(pDuration, pFrom, 0);
    }

    /** Sets duration and values anew. */
    public void a(float pDuration, float pFrom, float pTo) {
        this.b = pDuration;
        this.from = pFrom;
        this.to = pTo;
    }

    @Override
    void onTick(Object pItem, float pFraction) {
        ((org.andengine.c.c_2) pItem).setAlpha(from + (to - from) * pFraction);
    }

    @Override
    void onFinish(Object pItem) {
        c(pItem);
    }

    /** Runs when it finishes: tells the listeners. */
    protected void c(Object pItem) {
        super.onFinish(pItem);
    }
}
