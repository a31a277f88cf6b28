// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.a.b;

/** Music manager: only passed to the music factory. */
public class c {
}
