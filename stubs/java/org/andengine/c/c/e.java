// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene: the root of an entity tree, with touch areas, a touch listener, a background (updated and
 * drawn before the entities) and an optional child scene (a dialog or overlay) that is updated
 * after it and touched before it.
 */
public class e extends org.andengine.c.a_2 {
    private final List<d> touchAreas = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private c listener;
    private org.andengine.c.c.a.a background;
    boolean backgroundEnabled = true;
    private e childScene, parentScene;
    private boolean childModalDraw, childModalUpdate, childModalTouch;
    private boolean areasFrontToBack, bindAreaOnDown, bindListenerOnDown;
    boolean bindAreaOnMove;
    private d boundArea;
    private boolean listenerBound;

    public e() {
    }

    /** Registers a touch area. */
    public void a(d pTouchArea) {
        touchAreas.add(pTouchArea);
    }

    /** Unregisters a touch area. */
    public void b(d pTouchArea) {
        touchAreas.remove(pTouchArea);
    }

    /** Unregisters every touch area. */
    public void y() {
        touchAreas.clear();
        boundArea = null;
    }

    /** Sets the scene touch listener. */
    public void a(c pListener) {
        this.listener = pListener;
    }

    /** Sets the background. */
    public void a(org.andengine.c.c.a.a pBackground) {
        this.background = pBackground;
    }

    /** Opens a child scene; the flags say whether this scene stops being drawn, updated and touched meanwhile. */
    public void a(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        pChildScene.parentScene = this;
        this.childScene = pChildScene;
        this.childModalDraw = pModalDraw;
        this.childModalUpdate = pModalUpdate;
        this.childModalTouch = pModalTouch;
    }

    /** The child scene, or null. */
    public e r() {
        return childScene;
    }

    /** Closes the child scene. */
    public void s() {
        childScene = null;
    }

    /** Back: closes this scene's child scene, and this scene if it is a child scene. */
    public void k() {
        s();
        if (parentScene != null) {
            parentScene.s();
            parentScene = null;
        }
    }

    /** Touch areas are tried in the order they were registered (by default the last one first). */
    public void t() {
        areasFrontToBack = true;
    }

    /** Touch areas are tried last registered first (the default; called on HUDs). */
    public void w() {
        areasFrontToBack = false;
    }

    /** The listener, once it takes a touch-down, gets the rest of that touch. */
    public void u() {
        bindListenerOnDown = true;
    }

    /** A touch area, once it takes a touch-down, gets the rest of that touch first. */
    public void v() {
        bindAreaOnDown = true;
    }

    /** Runs the runnable at the start of this scene's next update (from any thread). */
    public void a_(Runnable pRunnable) {
        synchronized (pending) {
            pending.add(pRunnable);
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        final Runnable[] runnables;
        synchronized (pending) {
            runnables = pending.toArray(new Runnable[0]);
            pending.clear();
        }
        for (Runnable r : runnables) r.run();
        if (childScene == null || !childModalUpdate) {
            if (backgroundEnabled && background != null) background.onUpdate(pSecondsElapsed);
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) childScene.onUpdate(pSecondsElapsed);
    }

    @Override
    protected void onManagedDraw(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
        if (childScene == null || !childModalDraw) {
            if (backgroundEnabled && background instanceof org.andengine.c.c.a.b) {
                ((org.andengine.c.c.a.b) background).entity.onDraw(pGLState, pCamera);
            }
            super.onManagedDraw(pGLState, pCamera);
        }
        if (childScene != null) childScene.onDraw(pGLState, pCamera);
    }

    /**
     * Hands a touch (in scene coordinates) to the child scene, then to the touch areas it lands on,
     * then to the listener; true when one of them consumed it (the engine calls it).
     */
    public boolean onSceneTouchEvent(org.andengine.input.a.a_2 pEvent) {
        final e child = childScene;
        if (child != null) {
            if (child.onSceneTouchEvent(pEvent)) return true;
            if (childModalTouch) return false;
        }
        final float x = pEvent.b(), y = pEvent.c();
        final boolean down = pEvent.f(), end = pEvent.g() || pEvent.i();
        if (!down && listenerBound) {
            if (end) listenerBound = false;
            return listener != null && listener.a(this, pEvent);
        }
        if (!down && boundArea != null) {
            final d area = boundArea;
            if (end) boundArea = null;
            if (touch(area, pEvent, x, y)) return true;
        }
        final List<d> areas = new ArrayList<>(touchAreas);
        for (int n = 0; n < areas.size(); n++) {
            final d area = areas.get(areasFrontToBack ? n : areas.size() - 1 - n);
            if (area.a_(x, y) && touch(area, pEvent, x, y)) {
                if (down && bindAreaOnDown || pEvent.h() && bindAreaOnMove) boundArea = area;
                return true;
            }
        }
        if (listener != null && listener.a(this, pEvent)) {
            if (down && bindListenerOnDown) listenerBound = true;
            return true;
        }
        return false;
    }

    private static boolean touch(d pArea, org.andengine.input.a.a_2 pEvent, float pX, float pY) {
        final float[] local = pArea instanceof org.andengine.c.c_2
                ? ((org.andengine.c.c_2) pArea).convertSceneToLocalCoordinates(pX, pY) : new float[] {pX, pY};
        return pArea.a(pEvent, local[0], local[1]);
    }
}
