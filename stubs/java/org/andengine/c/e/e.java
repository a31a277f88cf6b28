// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Button click listener. */
public interface e {
    void a();
}
