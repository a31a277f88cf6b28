// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.d;

/** Shape: an entity that can be a touch area. */
public interface b extends org.andengine.c.c_2, org.andengine.c.c.d {
}
