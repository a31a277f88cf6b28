// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Engine: holds the scene, the camera, the update handlers and the managers. While started it runs
 * about 60 frames a second from the main Looper; each frame runs the runnables queued for the
 * update thread, the engine's update handlers, the scene and the camera (with its HUD), then calls
 * the scene's draw hooks (nothing is rendered). Touches
 * from the game's view are turned into scene coordinates by the camera and go to its HUD first, then to the scene.
 */
public class a_2 implements View.OnTouchListener {
    private static final long FRAME_MILLIS = 16;
    private final org.andengine.b.c.b options;
    private final org.andengine.b.a.b camera;
    private org.andengine.c.c.e scene;
    private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    private final org.andengine.b.b.e updateHandlers = new org.andengine.b.b.e(8);
    private final org.andengine.opengl.d.e_2 textureManager = new org.andengine.opengl.d.e_2();
    private final org.andengine.opengl.e.e vertexBufferObjectManager = new org.andengine.opengl.e.e();
    private final org.andengine.opengl.b.c fontManager = new org.andengine.opengl.b.c();
    private final org.andengine.opengl.util.e glState = new org.andengine.opengl.util.e();
    private final org.andengine.a.c.c soundManager;
    private final org.andengine.a.b.c musicManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastMillis;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            final long now = SystemClock.uptimeMillis();
            handler.postDelayed(this, FRAME_MILLIS);
            a((now - lastMillis) * 1000000L);
            lastMillis = now;
        }
    };

    public a_2(org.andengine.b.c.b pOptions) {
        this.options = pOptions;
        this.camera = pOptions.camera;
        this.camera.setSurfaceSize((int) pOptions.resolutionPolicy.width, (int) pOptions.resolutionPolicy.height);
        this.soundManager = pOptions.needsSound() ? new org.andengine.a.c.c() : null;
        this.musicManager = pOptions.needsMusic() ? new org.andengine.a.b.c() : null;
    }

    /** Starts the frames. */
    public synchronized void start() {
        if (!running) {
            running = true;
            lastMillis = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /** Stops the frames. */
    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    /** One frame, with the nanoseconds elapsed since the last. */
    public void a(long pNanosecondsElapsed) {
        final float seconds = pNanosecondsElapsed / 1e9f;
        final Runnable[] queued;
        synchronized (runnables) {
            queued = runnables.toArray(new Runnable[0]);
            runnables.clear();
        }
        for (Runnable runnable : queued) runnable.run();
        updateHandlers.onUpdate(seconds);
        if (scene != null) scene.onUpdate(seconds);
        camera.onUpdate(seconds);
        if (scene != null) scene.onDraw(glState, camera);
    }

    /** Runs the runnable on the update thread, at the start of the next frame. */
    public void a(Runnable pRunnable) {
        synchronized (runnables) {
            runnables.add(pRunnable);
        }
    }

    public void registerUpdateHandler(org.andengine.b.b.c pUpdateHandler) {
        updateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(org.andengine.b.b.c pUpdateHandler) {
        updateHandlers.remove(pUpdateHandler);
    }

    /** The camera given in the options. */
    public org.andengine.b.a.b a() {
        return camera;
    }

    /** The scene. */
    public org.andengine.c.c.e f() {
        return scene;
    }

    /** Sets the scene. */
    public void a(org.andengine.c.c.e pScene) {
        this.scene = pScene;
    }

    public org.andengine.opengl.d.e_2 i() {
        return textureManager;
    }

    public org.andengine.a.c.c k() {
        return soundManager;
    }

    public org.andengine.a.b.c l() {
        return musicManager;
    }

    public org.andengine.opengl.e.e getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public org.andengine.opengl.b.c getFontManager() {
        return fontManager;
    }

    /**
     * Touches from the game's view; MotionEvent coordinates are surface pixels. Every pointer is
     * passed with multi-touch, else only the first.
     */
    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {
        int action = pEvent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) action = MotionEvent.ACTION_DOWN;
        if (action == MotionEvent.ACTION_POINTER_UP) action = MotionEvent.ACTION_UP;
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < pEvent.getPointerCount(); i++) {
                if (options.multiTouch() || pEvent.getPointerId(i) == 0) touch(pEvent, i, action);
            }
        } else {
            final int index = pEvent.getActionIndex();
            if (options.multiTouch() || pEvent.getPointerId(index) == 0) touch(pEvent, index, action);
        }
        return true;
    }

    private void touch(MotionEvent pEvent, int pIndex, int pAction) {
        final org.andengine.input.a.a_2 event = new org.andengine.input.a.a_2(pEvent.getX(pIndex), pEvent.getY(pIndex),
                pAction, pEvent.getPointerId(pIndex), pEvent);
        camera.surfaceToScene(event);
        final org.andengine.b.a.a.a hud = camera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(event)) return;
        if (scene != null) scene.onSceneTouchEvent(event);
    }
}
