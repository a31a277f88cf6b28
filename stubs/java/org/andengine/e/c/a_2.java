// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.c;

/** Animation pack: its library. */
public class a_2 {
    private final e library;

    a_2(e pLibrary) {
        this.library = pLibrary;
    }

    public e a() {
        return library;
    }
}
