// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

/** Entity modifier: changes its item over its duration as the seconds pass. */
public interface i extends org.andengine.e.i.f {
    /** Adds a listener (told at the start and at the end). */
    void a(j pListener);

    /** Duration in seconds. */
    float b();

    /** Rewinds, so that it runs again from the start. */
    void c();

    /** Keeps it registered on its entity once finished (so that it can be rewound and rerun). */
    void f();

    /** Advances by up to the given seconds; returns the seconds used. */
    float update(float pSecondsElapsed, Object pItem);

    boolean isFinished();

    /** Whether the entity drops it once finished (true until f()). */
    boolean removeWhenFinished();
}
