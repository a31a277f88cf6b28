// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.f;

import android.util.Log;

/** Debug log. */
public class a {
    private static final String TAG = "AndEngine";

    /** Logs an error. */
    public static void a(Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }

    /** Logs a message. */
    public static void b(String pMessage) {
        Log.d(TAG, pMessage);
    }
}
