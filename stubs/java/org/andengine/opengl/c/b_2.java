// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.c;

/** Shader program, a single instance. */
public class b_2 extends g {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }
}
