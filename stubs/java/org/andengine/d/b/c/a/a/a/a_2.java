// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.d.b.c.a.a.a;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.d.a.a.c;

/** SVG texture region factory: regions of buildable atlases from SVG assets under the base path. */
public class a_2 {
    private static String basePath = "";

    /** sets the asset base path */
    public static void a(String pBasePath) {
        basePath = pBasePath;
    }

    /** Renders the SVG (so it must exist and be one); fails unchecked, as the callers catch nothing. */
    private static void render(Context pContext, String pAssetPath, int pWidth, int pHeight) {
        try {
            new org.andengine.d.b.c.a.a.a.a.a(pContext, basePath + pAssetPath, pWidth, pHeight)
                    .a(android.graphics.Bitmap.Config.ARGB_8888).recycle();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading SVG asset " + basePath + pAssetPath, e);
        }
    }

    /** the SVG at width x height */
    public static org.andengine.opengl.d.d.b a(c pAtlas, Context pContext, String pAssetPath, int pWidth, int pHeight) {
        render(pContext, pAssetPath, pWidth, pHeight);
        return pAtlas.add(new org.andengine.opengl.d.d.d(pAtlas, 0, 0, pWidth, pHeight, false));
    }

    /** the SVG at width x height, tiled into columns x 1 */
    public static org.andengine.opengl.d.d.c a(c pAtlas, Context pContext, String pAssetPath, int pWidth, int pHeight,
            int pColumns) {
        render(pContext, pAssetPath, pWidth, pHeight);
        return pAtlas.add(new org.andengine.opengl.d.d.c(pAtlas, 0, 0, pWidth / pColumns, pHeight, pColumns, 1));
    }
}
