// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.a.a;

import java.util.ArrayList;

import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.e_2;

/**
 * Buildable bitmap texture atlas: regions added to it are placed when it is built. Made without
 * a size, it takes the size its regions need.
 */
public class c extends org.andengine.opengl.d.a_2 {
    private final ArrayList<b> regions = new ArrayList<b>();

    public c(e_2 pTextureManager, int pWidth, int pHeight, org.andengine.opengl.d.b.b pFormat,
            org.andengine.opengl.d.f pOptions) {
        super(pTextureManager, pWidth, pHeight);
    }

    public c(e_2 pTextureManager, org.andengine.opengl.d.f pOptions) {
        super(pTextureManager, 0, 0);
    }

    /** Adds a region, placed at the next build. */
    public <T extends b> T add(T pRegion) {
        regions.add(pRegion);
        return pRegion;
    }

    /** build: places every region added so far */
    public void a(org.andengine.opengl.d.a.b.a.a pBuilder) throws org.andengine.opengl.d.a.b.a.f {
        if (width == 0 && height == 0) {
            pBuilder.pack(1 << 20, 1 << 20, regions, true);
            for (b region : regions) {
                width = Math.max(width, (int) region.b() + region.packedWidth());
                height = Math.max(height, (int) region.c() + region.packedHeight());
            }
        } else {
            pBuilder.pack(width, height, regions, true);
        }
    }
}
