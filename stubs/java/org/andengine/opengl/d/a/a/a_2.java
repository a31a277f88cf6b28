// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.a.a;

import java.util.ArrayList;

import org.andengine.opengl.d.a.b.a.f;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.e_2;

/** Bitmap texture atlas: each region is placed as it is added. */
public class a_2 extends org.andengine.opengl.d.a_2 {
    private final ArrayList<b> regions = new ArrayList<b>();

    public a_2(e_2 pTextureManager, int pWidth, int pHeight, org.andengine.opengl.d.b.b pFormat,
            org.andengine.opengl.d.f pOptions) {
        super(pTextureManager, pWidth, pHeight);
    }

    public a_2(e_2 pTextureManager, int pWidth, int pHeight, org.andengine.opengl.d.f pOptions) {
        super(pTextureManager, pWidth, pHeight);
    }

    /** Places the region after those already here; it must fit. */
    public <T extends b> T add(T pRegion) {
        regions.add(pRegion);
        try {
            new org.andengine.opengl.d.a.b.a.a(0).pack(width, height, regions, false);
        } catch (f e) {
            regions.remove(pRegion);
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return pRegion;
    }
}
