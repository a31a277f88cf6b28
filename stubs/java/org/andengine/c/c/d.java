// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.c;

/** Touch area: registered on a scene, which hands it the touches that land on it. */
public interface d {
    /** A touch on the area, with the point in the area's own coordinates; true when consumed. */
    boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pLocalX, float pLocalY);

    /** Whether the scene point lies on the area. */
    boolean a_(float pX, float pY);
}
