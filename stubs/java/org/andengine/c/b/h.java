// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.b;

/** Rectangle: a filled quad of its colour. */
public class h extends org.andengine.c.d.a {
    public h(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }
}
