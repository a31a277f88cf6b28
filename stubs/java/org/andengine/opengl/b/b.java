// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.opengl.b;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

/** Font factory: fonts from TTF assets under the base path (none until one is set). */
public class b {
    private static String basePath = "";

    /** sets the asset base path */
    public static void a(String pBasePath) {
        basePath = pBasePath;
    }

    /** a font of the size and colour */
    public static a_2 a(c pFontManager, org.andengine.opengl.d.a_2 pTexture, AssetManager pAssets, String pAssetPath,
            float pSize, int pColor) {
        return new a_2(pTexture, Typeface.createFromAsset(pAssets, basePath + pAssetPath), pSize, pColor, 0);
    }

    /** a font of the size and colour */
    public static a_2 a(c pFontManager, org.andengine.opengl.d.a_2 pTexture, AssetManager pAssets, String pAssetPath,
            int pSize, int pColor) {
        return a(pFontManager, pTexture, pAssets, pAssetPath, (float) pSize, pColor);
    }

    /** a white font of the size, with an outline of the stroke width */
    public static a_2 a(c pFontManager, org.andengine.opengl.d.a_2 pTexture, AssetManager pAssets, String pAssetPath,
            int pSize, float pStrokeWidth) {
        return new a_2(pTexture, Typeface.createFromAsset(pAssets, basePath + pAssetPath), pSize, Color.WHITE,
                pStrokeWidth);
    }
}
