package com.bratatia.andengine.utils;

public class SmoothCamera extends org.andengine.b.a.c {
    private org.andengine.e.i.a.f easing;
    /** Maximum zoom change per second. */
    private float maxSpeed = 1000f;
    /** Position that the camera is moving towards. */
    private float targetX = o(), targetY = p();
    /** Starting position. */
    private float startX, startY;
    /** Distance to move. */
    private float deltaX, deltaY;
    /** elapsed time since move started */
    private float elapsed;
    /** Amount of time allowed for the move. */
    private float duration;

    /** target zoom */
    private float targetZoom = 1;

    /** Shake time left and its strength. */
    private float shakeTime, shakeIntensity;

    public SmoothCamera(final float pX, final float pY,
                              org.andengine.e.i.a.f easing) {
        super(pX, pY);
        this.easing = easing;
    }

    /** The easing function. */
    public final org.andengine.e.i.a.f a() {
        return easing;
    }

    /**
     * Sets the zoom factor the camera moves towards.
     */
    @Override
    public final void a(final float zoomFactor) {
        // Only the target zoom is recorded here. onUpdate moves the actual zoom toward it.
        if (targetZoom != zoomFactor) {
            float olzoom = targetZoom;
            float oldzoom = D;
            targetZoom = zoomFactor;
        }
    }

    @Override
    public final void a(float targetX, float targetY) {
        // Every direct move becomes an eased move lasting 1.
        a(targetX, targetY, 1);
    }

    /**
     * Smoothed moved to new coordinates in the world.
     * @param targetX center of the camera in world coordinates.
     * @param targetY center of the camera in world coordinates.
     * @param duration time to move.
     */
    public final void a(final float targetX, final float targetY,
                             final float duration) {
        // Start and distance are recorded so onUpdate can interpolate, and elapsed restarts at
        // zero.
        this.targetX = targetX;
        this.targetY = targetY;

        // current position
        startX = o();
        startY = p();
        // distance to travel
        deltaX = this.targetX - startX;
        deltaY = this.targetY - startY;
        this.duration = duration;
        elapsed = 0;
    }

    /** Sets the easing function. */
    public final void a(org.andengine.e.i.a.f easing) {
        this.easing = easing;
        // A null easing is replaced here.
        if (this.easing == null) {
            this.easing = org.andengine.e.i.a.c.a();
        }
    }

    /** The x position the camera is moving towards. */
    public final float b() {
        return this.targetX;
    }

    /**
     * Target and actual zoom are set together, so no gradual zoom follows.
     */
    public final void b(float zoom) {
        float oldzoom = targetZoom;
        float oldzoom2 = D;
        targetZoom = zoom;
        super.a(zoom);
    }

    /**
     * Jumps at once. Duration 0 makes onUpdate go straight to the target.
     */
    public final void b(float x, float y) {
        super.a(x, y);
        targetX = x;
        targetY = y;
        duration = 0;
    }

    @Override
    public final void c() {
        // Starts a move to the current position, which ends any move under way.
        a(o() + 0, p() + 0, 1);
    }

    @Override
    public final void d() {
    }

    /**
     * Shakes the camera for the duration (seconds), up to intensity each way around its position.
     */
    public final void c(final float duration, final float intensity) {
        shakeTime = duration;
        shakeIntensity = intensity;
    }

    /**
     * Update camera with time elapsed.
     */
    @Override
    public void onUpdate(final float dt) {
        super.onUpdate(dt);
        // elapsed keeps growing while idle. The eased move a(x, y, duration) resets it.
        elapsed += dt;

        // Move camera towards target
        {
            final float x = o(), y = p(), tx = targetX, ty = targetY;
            // Nothing to do once the camera sits on the target.
            if (!(x == tx && y == ty)) {
                if (elapsed < duration) {
                    float rx = 0, ry = 0;
                    // get eased time
                    float t = easing.a(elapsed, duration);
                    // position = start + eased fraction of the total distance
                    rx = (startX + (t * deltaX));
                    ry = (startY + (t * deltaY));
                    // Update camera based on eased time
                    super.a(rx, ry);
                } else {
                    // After the duration, the camera is placed exactly on the target.
                    super.a(tx, ty);
                }
            }
        }

        // While shaking, the camera sits at a random offset from the target; once the shake
        // ends the move above puts it back on the target.
        if (shakeTime > 0) {
            shakeTime -= dt;
            super.a(targetX + (float) (Math.random() * 2 - 1) * shakeIntensity,
                    targetY + (float) (Math.random() * 2 - 1) * shakeIntensity);
        }

        // Alter zoom based on elapsed time
        {
            final float z = u(), tz = targetZoom;
            if (z != tz) {
                // With maxSpeed 1000 and dt 0.016, one step changes zoom by at most 16.
                float deltaZ = (tz - z),
                // limit the zoom change to maxSpeed per second
                        dz = (deltaZ > 0 ? Math.min(deltaZ, (maxSpeed * dt))
                                : Math.max(deltaZ, (-maxSpeed * dt)));
                super.a(z + dz);
                float newz = D;
            }
        }
    }
}
