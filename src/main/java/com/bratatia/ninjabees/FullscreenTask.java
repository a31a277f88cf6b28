/*
 * A Runnable that sets or clears the window's FLAG_FULLSCREEN, as chosen by the flag fixed at
 * construction.
 */
package com.bratatia.ninjabees;

import android.view.WindowManager;

/**
 * Hides the status bar (full screen) or shows it again.
 */
final class FullscreenTask implements Runnable {
    final NinjaBeesActivity activity;
    private final boolean full;

    FullscreenTask(NinjaBeesActivity activity, boolean full) {
        this.activity = activity;
        this.full = full;
    }

    @Override
    public final void run() {
        // Adding or clearing the flag a second time changes nothing, so the task can run more than
        // once.
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
