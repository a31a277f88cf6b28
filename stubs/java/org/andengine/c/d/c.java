// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.d;

/** Shape with an area: width and height, plain and scaled. */
public interface c extends b {
    /** width */
    float g();

    /** height */
    float h();

    /** width times x scale */
    float i();

    /** height times y scale */
    float j();
}
