/*
 * Renders the level scene once into an offscreen frame buffer of width by height, using its own
 * ZoomingCamera zoomed so the whole level width fits. Callers request a Bitmap snapshot or a
 * texture region before the first draw. That first onManagedDraw stores the results in snapshot
 * and textureLoader.textureRegion, and every later draw does nothing.
 */
package com.bratatia.ninjabees;

import android.graphics.Bitmap;

import com.bratatia.andengine.utils.ZoomingCamera;

import org.andengine.b.a.b;
import org.andengine.opengl.d.d.d;
import org.andengine.opengl.d.e.a;
import org.andengine.opengl.util.e;

final class LevelPreviewRenderer extends org.andengine.c.a_2 {

    final TextureLoader textureLoader;

    private final ZoomingCamera camera;
    private final a frameBuffer;
    private Bitmap snapshot = null;
    private boolean firstFrame = true;
    /**
     * Both request flags are read only inside the first draw, so requestSnapshot or requestTexture
     * called after it has no effect.
     */
    private boolean snapshotRequested = false;
    private boolean textureRequested = false;

    public LevelPreviewRenderer(
            TextureLoader textureLoader,
            int width,
            int height) {
        this.textureLoader = textureLoader;
        this.frameBuffer = new a(this.textureLoader.resources.activity.w(),
                width,
                height);
        // Camera size is the preview size times textureLoader.scale, with the height negated.
        this.camera = new ZoomingCamera(width * this.textureLoader.scale,
                -(height * this.textureLoader.scale),
                org.andengine.e.i.a.a.a());
    }

    public void requestSnapshot() {
        this.snapshotRequested = true;
    }

    public void requestTexture() {
        this.textureRequested = true;
    }

    public Bitmap getSnapshot() {
        return this.snapshot;
    }

    @Override
    protected final void onManagedDraw(e glState, b context) {
        if (this.firstFrame) {
            this.firstFrame = false;
            this.camera.setRunning(false);
            // The zoom is 800 divided by the level width, so a 1600-wide level gives 0.5.
            float zoom = 1 / (this.textureLoader.levelConfig.width
                    / 800.0f);
            this.camera.setZoomFactor(zoom);
            this.camera.setCenter(this.textureLoader.levelConfig.width / 2, this.camera.getCenterY());
            float newY = 480 + ((30.0f / this.camera.getHeight()) * this.textureLoader.resources.display.zoom) / this.textureLoader.resources.display.ratio.y
                    - (this.textureLoader.resources.display.refHeight / 2.0f)
                    / this.camera.getHeight();
            this.camera.setCenter(this.textureLoader.levelConfig.width / 2, newY);
            if (!this.frameBuffer.l()) {
                this.frameBuffer.e(glState);
            }
            org.andengine.e.e.a color = new org.andengine.e.e.a(
                    (float) 0x6e / 0xff,
                    (float) 0x85 / 0xff,
                    (float) 0xad / 0xff, 1.0f);
            // Cleared with the same RGB values as the canvas built in
            // LevelElementHandler.onLevelRead.
            this.frameBuffer.a(glState, color);
            this.camera.bind(glState);
            super.onManagedDraw(glState, context);
            // bitmapLoader is drawn after the renderer's own children, with the same preview
            // camera.
            this.textureLoader.bitmapLoader.a(this.camera);
            this.textureLoader.bitmapLoader.onDraw(glState, this.camera);
            this.frameBuffer.f(glState);
            if (this.snapshotRequested) {
                this.snapshotRequested = false;
                // Without a request, any earlier snapshot is replaced by null.
                this.snapshot = this.frameBuffer.g(glState);
            } else {
                this.snapshot = null;
            }
            if (this.textureRequested) {
                this.textureRequested = false;
                // The region covers the whole frame buffer from (0, 0), spanning its a() by b()
                // values.
                this.textureLoader.textureRegion = new d(
                        this.frameBuffer,
                        0.0f,
                        0.0f,
                        this.frameBuffer.a(),
                        this.frameBuffer.b(),
                        false);
            } else {
                this.textureLoader.textureRegion = null;
            }
        }
    }
}
