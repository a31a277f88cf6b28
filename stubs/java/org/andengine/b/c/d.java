// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.c;

/** Audio options: whether the engine makes a music manager and a sound manager. */
public class d {
    boolean needsMusic, needsSound;

    /** The engine needs music. */
    public void c() {
        needsMusic = true;
    }

    /** The engine needs sound. */
    public void e() {
        needsSound = true;
    }
}
