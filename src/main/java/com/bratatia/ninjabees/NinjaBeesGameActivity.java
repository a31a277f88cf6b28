package com.bratatia.ninjabees;

import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

/**
 * The launcher activity: the fixed landscape game, with the status bar hidden while a level is
 * played.
 */
public final class NinjaBeesGameActivity extends NinjaBeesActivity {

    /**
     * The long side of the screen over the 800 px reference width, as ScreenScale measures it.
     */
    @Override
    public final float getScaleFactor() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) / 800f;
    }

    /**
     * Runs once the start has finished loading: later starts are no longer first runs.
     */
    @Override
    protected final void onSetupGame() {
        settings.markFirstRunDone();
    }

    @Override
    protected final boolean isLandscape() {
        return true;
    }

    @Override
    protected final boolean isDebugMode() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Called from the update thread; the window is changed on the UI thread.
     */
    @Override
    public final void setFullscreen(boolean full) {
        runOnUiThread(new FullscreenTask(this, full));
    }
}
