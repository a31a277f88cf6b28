// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b.a;

/**
 * Camera: the rectangle of the scene that is shown (y grows downwards). Three coordinate frames:
 * scene, camera-scene (0..width, 0..height of the camera's own frame, used by HUDs and camera
 * scenes) and surface (pixels of the view).
 */
public class b {
    protected float xMin, yMin, xMax, yMax;
    private int surfaceWidth, surfaceHeight;
    private org.andengine.b.a.a.a hud;

    public b(float pX, float pY, float pWidth, float pHeight) {
        this.xMin = pX;
        this.yMin = pY;
        this.xMax = pX + pWidth;
        this.yMax = pY + pHeight;
        this.surfaceWidth = Math.round(pWidth);
        this.surfaceHeight = Math.round(pHeight);
    }

    /** Sets the camera rectangle. */
    public void b(float pXMin, float pYMin, float pXMax, float pYMax) {
        this.xMin = pXMin;
        this.yMin = pYMin;
        this.xMax = pXMax;
        this.yMax = pYMax;
    }

    /** Width. */
    public float l() {
        return xMax - xMin;
    }

    /** Height. */
    public float m() {
        return yMax - yMin;
    }

    /** Centre x. */
    public float o() {
        return (xMin + xMax) / 2;
    }

    /** Centre y. */
    public float p() {
        return (yMin + yMax) / 2;
    }

    /** Zoom factor used by the conversions (1 for a plain camera). */
    protected float zoomFactor() {
        return 1;
    }

    /** Sets the size in pixels of the surface the camera shows on (the engine does this). */
    public void setSurfaceSize(int pWidth, int pHeight) {
        this.surfaceWidth = pWidth;
        this.surfaceHeight = pHeight;
    }

    /** Surface height in pixels. */
    public float n() {
        return surfaceHeight;
    }

    /** Surface height in pixels. */
    public int t() {
        return surfaceHeight;
    }

    /** Scene point to camera-scene point (a new array). */
    public float[] a(float[] pCoordinates) {
        final float zoom = zoomFactor();
        return new float[] {(pCoordinates[0] - o()) * zoom + l() / 2, (pCoordinates[1] - p()) * zoom + m() / 2};
    }

    /** Camera-scene point to scene point (a new array). */
    public float[] b(float[] pCoordinates) {
        final float zoom = zoomFactor();
        return new float[] {o() + (pCoordinates[0] - l() / 2) / zoom, p() + (pCoordinates[1] - m() / 2) / zoom};
    }

    /** Camera-scene touch to scene touch. */
    public void b(org.andengine.input.a.a_2 pTouchEvent) {
        final float[] xy = b(new float[] {pTouchEvent.b(), pTouchEvent.c()});
        pTouchEvent.a(xy[0], xy[1]);
    }

    /** Scene point to surface pixels (a new array). */
    public float[] e(float[] pCoordinates) {
        final float[] xy = a(pCoordinates);
        xy[0] *= surfaceWidth / l();
        xy[1] *= surfaceHeight / m();
        return xy;
    }

    /** Surface-pixel touch to scene touch. */
    public void surfaceToScene(org.andengine.input.a.a_2 pTouchEvent) {
        pTouchEvent.a(pTouchEvent.b() * l() / surfaceWidth, pTouchEvent.c() * m() / surfaceHeight);
        b(pTouchEvent);
    }

    /** Sets the HUD drawn over the scene and touched first. */
    public void a(org.andengine.b.a.a.a pHUD) {
        this.hud = pHUD;
        if (pHUD != null) pHUD.a(this);
    }

    public org.andengine.b.a.a.a getHUD() {
        return hud;
    }

    /** Per-frame update: updates the HUD. */
    public void onUpdate(float pSecondsElapsed) {
        if (hud != null) hud.onUpdate(pSecondsElapsed);
    }
}
