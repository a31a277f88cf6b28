// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.c;

/** Scene touch listener: told of the touches on a scene that no touch area took. */
public interface c {
    /** true when consumed */
    boolean a(e pScene, org.andengine.input.a.a_2 pSceneTouchEvent);
}
