// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Base of custom modifiers: a(item) when it starts, b(item) each frame, d() the seconds elapsed. */
public abstract class f extends BaseModifier {
    public f(float pDuration, j pListener) {
        super(pDuration, pListener, null);
    }

    /** Runs when the modifier starts on the item. */
    protected abstract void a(Object pItem);

    /** Runs each frame, after the elapsed time has advanced. */
    protected abstract void b(Object pItem);

    /** Seconds elapsed. */
    public float d() {
        return elapsed;
    }

    @Override
    void onStart(Object pItem) {
        a(pItem);
        super.onStart(pItem);
    }

    @Override
    void onTick(Object pItem, float pFraction) {
        b(pItem);
    }
}
