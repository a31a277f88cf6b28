// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i.a;

/** Ease function: the eased fraction (0..1) of a move after pElapsed of pDuration seconds. */
public interface f {
    float a(float pElapsed, float pDuration);
}
