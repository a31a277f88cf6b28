// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.b;

/** Font manager: only passed to the font factory. */
public class c {
}
