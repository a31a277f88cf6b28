// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.b;

/** How the points of a polyline are joined. */
public enum d {
    LINE_LOOP, LINE_STRIP
}
