// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.e;

/** Vertex buffer object manager: only passed to the constructors of entities (there are no GL buffers). */
public class e {
}
