// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/** Detector base: turns touch events into gesture calls while enabled. */
public abstract class a {
    private boolean enabled = true;

    /** Handles one touch event; true when it was used. */
    protected abstract boolean a(org.andengine.input.a.a_2 pTouchEvent);

    /** Entry point: passes the event on while enabled. */
    public boolean b(org.andengine.input.a.a_2 pTouchEvent) {
        return enabled && a(pTouchEvent);
    }

    /** The same entry point under its plain name. */
    public boolean onTouchEvent(org.andengine.input.a.a_2 pTouchEvent) {
        return b(pTouchEvent);
    }

    public void a(boolean pEnabled) {
        this.enabled = pEnabled;
    }

    public boolean a() {
        return enabled;
    }
}
