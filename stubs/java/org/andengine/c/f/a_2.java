// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.f;

/** How text wraps. */
public enum a_2 {
    WORDS
}
