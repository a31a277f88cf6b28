package com.bratatia.ninjabees;

import android.os.AsyncTask;

/**
 * AsyncTask that calls preload on each step in argument order on its worker thread. onPostExecute
 * then calls complete on each step in the same order.
 */
public final class PreloadTask extends AsyncTask<PreloadStep, Void, Object> {
    PreloadStep[] steps;
    final NinjaBeesActivity activity;

    public PreloadTask(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(PreloadStep... preloadSteps) {
        // The steps are kept so that onPostExecute can reach them, and the Boolean result is never
        // read.
        this.steps = preloadSteps;
        for (PreloadStep step : preloadSteps)
            step.preload();
        return Boolean.valueOf(true);
    }

    @Override
    protected final void onPostExecute(Object result) {
        for (PreloadStep step : this.steps)
            step.complete();
    }
}
