// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/** Continuous hold detector: while a hold lasts, each update tells the listener how long it has been held. */
public class d extends f implements org.andengine.b.b.c {
    public d(g pListener) {
        super(pListener);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (holding) listener.a(heldMillis(), x, y);
    }

    @Override
    public void reset() {
        holding = false;
    }
}
