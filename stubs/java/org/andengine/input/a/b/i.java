// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/** Marker interface of a touch-input receiver (no members are used). */
public interface i {
}
