// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.e.a;

import java.util.ArrayList;
import java.util.List;

/** Sprite batch: quads of texture regions collected, then submitted together with a(). */
public class b extends org.andengine.c.d.d {
    private final org.andengine.opengl.d.a_2 texture;
    private final List<Object[]> quads = new ArrayList<>();
    private int submitted;

    public b(org.andengine.opengl.d.a_2 pTexture, org.andengine.opengl.e.e pVertexBufferObjectManager,
             org.andengine.opengl.c.g pShaderProgram) {
        super(0, 0, pVertexBufferObjectManager);
        this.texture = pTexture;
    }

    /** Adds a quad of the region at (x, y), size w x h, in the packed colour. */
    public void a(org.andengine.opengl.d.d.b pRegion, float pX, float pY, float pWidth, float pHeight, float pPackedColor) {
        quads.add(new Object[] {pRegion, pX, pY, pWidth, pHeight, pPackedColor});
    }

    /** Submits the quads added so far. */
    public void a() {
        submitted = quads.size();
    }

    /** Drops every quad. */
    @Override
    public void reset() {
        super.reset();
        quads.clear();
        submitted = 0;
    }
}
