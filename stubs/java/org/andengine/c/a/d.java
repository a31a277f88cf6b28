// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Delay: changes nothing, lasts its duration (field b), then tells its listener. */
public class d extends BaseModifier {
    public d(float pDuration) {
        super(pDuration, null, null);
    }

    public d(float pDuration, j pListener) {
        super(pDuration, pListener, null);
    }
}
