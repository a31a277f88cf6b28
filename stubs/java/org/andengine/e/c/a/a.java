// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.c.a;

/** The animation pack could not be read. */
public class a extends Exception {
    public a(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }
}
