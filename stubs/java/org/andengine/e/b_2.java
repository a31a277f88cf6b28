// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e;

/** Horizontal alignment. */
public enum b_2 {
    CENTER
}
