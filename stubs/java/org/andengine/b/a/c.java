// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.a;

/** Zoom camera with bounds: width and height at the origin, zoom about the centre. */
public class c extends b {
    /** Current zoom factor. */
    protected float D = 1;
    private boolean boundsEnabled;
    private float boundsXMin, boundsYMin, boundsXMax, boundsYMax;

    public c(float pWidth, float pHeight) {
        super(0, 0, pWidth, pHeight);
    }

    @Override
    protected float zoomFactor() {
        return D;
    }

    /** Zoom factor. */
    public float u() {
        return D;
    }

    /** Sets the zoom factor. */
    public void a(float pZoomFactor) {
        this.D = pZoomFactor;
        if (boundsEnabled) center(o(), p());
    }

    /** Sets the centre (kept inside the bounds when they are enabled). */
    public void a(float pCenterX, float pCenterY) {
        center(pCenterX, pCenterY);
    }

    private void center(float pCenterX, float pCenterY) {
        if (boundsEnabled) {
            pCenterX = clamp(pCenterX, boundsXMin, boundsXMax, l() / D);
            pCenterY = clamp(pCenterY, boundsYMin, boundsYMax, m() / D);
        }
        final float dx = pCenterX - o(), dy = pCenterY - p();
        b(xMin + dx, yMin + dy, xMax + dx, yMax + dy);
    }

    private static float clamp(float pCenter, float pMin, float pMax, float pVisible) {
        if (pMax - pMin < pVisible) return (pMin + pMax) / 2;
        return Math.max(pMin + pVisible / 2, Math.min(pMax - pVisible / 2, pCenter));
    }

    /** Sets the bounds the visible area stays in. */
    public void a(float pXMin, float pYMin, float pXMax, float pYMax) {
        this.boundsXMin = pXMin;
        this.boundsYMin = pYMin;
        this.boundsXMax = pXMax;
        this.boundsYMax = pYMax;
        if (boundsEnabled) center(o(), p());
    }

    /** Turns the bounds on or off. */
    public void a(boolean pBoundsEnabled) {
        this.boundsEnabled = pBoundsEnabled;
        if (pBoundsEnabled) center(o(), p());
    }

    /** Ends any camera move under way (the plain camera has none). */
    public void c() {
        center(o(), p());
    }

    /** Overridden by moving cameras; the plain camera has nothing to stop. */
    public void d() {
    }

    /** Right edge of the bounds. */
    public float f() {
        return boundsXMax;
    }

    /** Left edge of the shown area. */
    public float h() {
        return o() - l() / D / 2;
    }
}
