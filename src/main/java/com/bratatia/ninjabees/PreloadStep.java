package com.bratatia.ninjabees;

/**
 * Loading step run by PreloadTask: preload on the worker thread, then complete afterwards.
 */
public interface PreloadStep {
    public abstract void complete();

    public abstract void preload();
}
