package com.bratatia.ninjabees;

/**
 * Lifecycle callbacks for a load: start, loaded, done, cancel, or error with its exception.
 */
interface LoadListener {
    public abstract void onCancel();

    public abstract void onDone();

    public abstract void onError(Exception error);

    public abstract void onLoaded();

    public abstract void onStart();
}
