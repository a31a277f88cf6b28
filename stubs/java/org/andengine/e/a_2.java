// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e;

import java.io.File;

/** File helpers. */
public class a_2 {
    /** The absolute path of a relative path in the app's internal storage (its files folder). */
    public static String a(android.content.Context pContext, String pRelativePath) {
        return new File(pContext.getFilesDir(), pRelativePath).getAbsolutePath();
    }
}
