// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.c;

/** Screen orientation. */
public enum e {
    LANDSCAPE_FIXED
}
