/*
 * A Runnable that, when run, creates a PreloadTask for the activity, executes it with the loader,
 * and stores the result in activity.loadTask.
 */
package com.bratatia.ninjabees;

/**
 * Starts the load task on the UI thread.
 */
final class LoaderStarter implements Runnable {
    final NinjaBeesActivity activity;
    private final DefaultsLoader loader;

    LoaderStarter(NinjaBeesActivity activity, DefaultsLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void run() {
        activity.loadTask = new PreloadTask(activity).execute(loader);
    }
}
