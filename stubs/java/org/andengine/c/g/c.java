// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.g;

/** Helper object the game context keeps (nothing of it is used). */
public class c {
}
