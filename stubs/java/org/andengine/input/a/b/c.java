// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/** Click listener. */
public interface c {
    void a(float pX, float pY);
}
