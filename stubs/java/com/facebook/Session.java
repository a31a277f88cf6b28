// Stand-in for Facebook's sign-in service (com.facebook.Session of the SDK 3.x): written from the project's callers only.
// A sign-in service is not rebuilt: a session opens at once and is reported opened to the callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session();
        activeSession = session;
        callback.call(session, SessionState.OPENED, null);
        return session;
    }

    /** There is no login activity whose result could belong to the session. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void closeAndClearTokenInformation() {
        if (activeSession == this) {
            activeSession = null;
        }
    }
}
