package com.bratatia.andengine.utils;

/**
 * Input of the game scene: the slingshot drag (aim and release), a held touch and pinch zoom.
 */
public interface GameInputListener extends ScaleRotateListener {
    void onTouchHold(float x, float y);

    void onZoomStarted();

    void onZoom(float factor);

    void onZoomFinished(float factor);
}
