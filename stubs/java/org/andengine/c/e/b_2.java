// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Animation listener. */
public interface b_2 {
    /** A run of a repeating animation has ended; the number of repeats left (below 0: forever). */
    void a(int pRemainingLoopCount);

    /** The animation has ended. */
    void a(a_2 pSprite);
}
