// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.a.b.a;

/** Thrown when an atlas cannot hold its regions. */
public class f extends Exception {
    public f(String pMessage) {
        super(pMessage);
    }
}
