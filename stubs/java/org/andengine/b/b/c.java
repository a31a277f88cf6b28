// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.b;

/** Update handler: called once a frame with the seconds elapsed. */
public interface c {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
