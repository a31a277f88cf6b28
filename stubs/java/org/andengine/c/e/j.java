// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e;

/** Plain sprite. */
public class j extends h {
    public j(float pX, float pY, org.andengine.opengl.d.d.b pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
    }

    public j(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.d.b pRegion,
             org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pRegion, pVertexBufferObjectManager);
    }

    /** The shader program is not used: nothing is drawn. */
    public j(float pX, float pY, org.andengine.opengl.d.d.b pRegion, org.andengine.opengl.e.e pVertexBufferObjectManager,
             org.andengine.opengl.c.g pShaderProgram) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
    }
}
