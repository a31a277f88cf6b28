/*
 * Resumes a pending action once a Facebook session opens.
 */
package com.bratatia.ninjabees;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Once the Facebook session is open, the waiting action goes on.
 */
final class FacebookSessionCallback implements Session.StatusCallback {
    final NinjaBeesActivity activity;
    private final Notifier childCallback;

    FacebookSessionCallback(NinjaBeesActivity activity, Notifier childCallback) {
        this.activity = activity;
        this.childCallback = childCallback;
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        // Every other state is ignored, including failures that carry an exception, so the waiting
        // action goes on only after OPENED.
        if (state == SessionState.OPENED) {
            childCallback.notifyUser();
        }
    }
}
