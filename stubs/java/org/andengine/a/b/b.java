// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

/** Music factory: tracks from assets under the base path. */
public class b {
    private static String basePath = "";

    /** sets the asset base path */
    public static void a(String pBasePath) {
        basePath = pBasePath;
    }

    /** a track of the asset, which must exist */
    public static a_2 a(c pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(basePath + pAssetPath).close();
        return new a_2();
    }
}
