// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/** Continuous hold detector: updates start a due hold, then tell the listener how long it has been held. */
public class d extends f implements org.andengine.b.b.c {
    public d(g pListener) {
        super(pListener);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (holding && started) listener.a(heldMillis(), x, y);
        else if (holding) start();
    }

    @Override
    public void reset() {
        holding = false;
    }
}
