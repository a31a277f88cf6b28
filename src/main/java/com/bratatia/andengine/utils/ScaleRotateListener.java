package com.bratatia.andengine.utils;

/**
 * Receives the drag that ScaleRotateDetector measures from its start point.
 */
public interface ScaleRotateListener {
    /**
     * Called on every move; rotating is false for the first move after the touch went down.
     */
    void onAim(float distance, float angle, boolean rotating);

    /**
     * Called when the touch is released, with the final distance.
     */
    void fireShot(float distance);
}
