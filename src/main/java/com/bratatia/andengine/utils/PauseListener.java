package com.bratatia.andengine.utils;

/**
 * Abstraction of pausing.
 */
public interface PauseListener {
    /**
     * Called by the HUD's menu button when a pause is allowed.
     */
    public abstract void onPauseRequested();

}
