// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.c;

/** Touch options: c() switches multi-touch on (the engine then passes every pointer, else the first only). */
public class f {
    boolean multiTouch;

    public void c() {
        multiTouch = true;
    }
}
