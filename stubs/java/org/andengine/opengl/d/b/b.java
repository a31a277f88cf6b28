// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.b;

/** Bitmap texture format. */
public enum b {
    RGBA_8888
}
