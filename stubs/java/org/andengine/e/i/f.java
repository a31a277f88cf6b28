// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.i;

/** Modifier: the common type of every entity modifier (passed to modifier listeners). */
public interface f {
}
