// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.a.c;

/** Sound manager: only passed to the sound factory. */
public class c {
}
