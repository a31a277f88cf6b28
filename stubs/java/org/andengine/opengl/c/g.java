// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.c;

/** Shader program (no GL: only its identity is passed on). */
public abstract class g {
}
