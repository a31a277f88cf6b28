// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.d.a.a;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.d.a.a.a.d;

/** Bitmap texture region factory: regions sized from image assets (under the base path) or bitmap sources. */
public class b {
    private static String basePath = "";

    /** sets the asset base path */
    public static void a(String pBasePath) {
        // Any path is stored as given here, while AndEngine throws unless the path is empty or
        // ends with "/".
        basePath = pBasePath;
    }

    private static d asset(Context pContext, String pAssetPath) {
        final String path = basePath + pAssetPath;
        try (InputStream in = pContext.getAssets().open(path)) {
            return d.decode(in, path);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading bitmap asset " + path, e);
        }
    }

    public static org.andengine.opengl.d.d.d a(a_2 pAtlas, Context pContext, String pAssetPath) {
        return a(pAtlas, asset(pContext, pAssetPath));
    }

    public static org.andengine.opengl.d.d.d a(a_2 pAtlas, d pSource) {
        // Only a region sized from the source is added; AndEngine also adds the source to the
        // atlas, so its pixels are loaded.
        return pAtlas.add(new org.andengine.opengl.d.d.d(pAtlas, 0, 0, pSource.d(), pSource.e(), false));
    }

    public static org.andengine.opengl.d.d.d a(c pAtlas, Context pContext, String pAssetPath) {
        return a(pAtlas, asset(pContext, pAssetPath));
    }

    /** The image scaled by the given factor. */
    public static org.andengine.opengl.d.d.d a(c pAtlas, Context pContext, String pAssetPath, float pScale) {
        final d source = asset(pContext, pAssetPath);
        return pAtlas.add(new org.andengine.opengl.d.d.d(pAtlas, 0, 0, Math.round(source.d() * pScale),
                Math.round(source.e() * pScale), false));
    }

    public static org.andengine.opengl.d.d.c a(c pAtlas, Context pContext, String pAssetPath, int pColumns, int pRows) {
        final d source = asset(pContext, pAssetPath);
        return pAtlas.add(new org.andengine.opengl.d.d.c(pAtlas, 0, 0, source.d() / pColumns, source.e() / pRows,
                pColumns, pRows));
    }

    public static org.andengine.opengl.d.d.d a(c pAtlas, d pSource) {
        return pAtlas.add(new org.andengine.opengl.d.d.d(pAtlas, 0, 0, pSource.d(), pSource.e(), false));
    }

    /** tiled into columns x 1 */
    public static org.andengine.opengl.d.d.c a(c pAtlas, d pSource, int pColumns) {
        return pAtlas.add(new org.andengine.opengl.d.d.c(pAtlas, 0, 0, pSource.d() / pColumns, pSource.e(), pColumns, 1));
    }
}
