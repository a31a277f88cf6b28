package com.bratatia.andengine.utils;

/**
 * Camera of the off-screen level preview: a SmoothCamera that can be held still, with the zoom,
 * centre and size under the names the preview calls them by.
 */
public class ZoomingCamera extends SmoothCamera {
    private boolean running = true;

    public ZoomingCamera(float width, float height, org.andengine.e.i.a.f easing) {
        super(width, height, easing);
    }

    /** While not running, updates leave the camera where it is. */
    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void onUpdate(float dt) {
        if (running) {
            super.onUpdate(dt);
        }
    }

    /** Target and actual zoom are set together. */
    public void setZoomFactor(float zoom) {
        b(zoom);
    }

    /** Jumps to the centre at once. */
    public void setCenter(float x, float y) {
        b(x, y);
    }

    public float getCenterY() {
        return p();
    }

    /** Height of the shown area: the camera height over the zoom. */
    public float getHeight() {
        return m() / u();
    }

    /** Draws what follows in this camera's frame: its top-left corner becomes the origin. */
    public void bind(org.andengine.opengl.util.e glState) {
        glState.a(-h(), -(p() - getHeight() / 2));
    }
}
