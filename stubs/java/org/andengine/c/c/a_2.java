// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.c;

/** Camera scene: a scene laid out in the camera's own frame (dialogs, HUDs); touches are converted to it. */
public class a_2 extends e {
    private org.andengine.b.a.b camera;

    public a_2() {
    }

    public a_2(org.andengine.b.a.b pCamera) {
        this.camera = pCamera;
    }

    /** Sets the camera. */
    public void a(org.andengine.b.a.b pCamera) {
        this.camera = pCamera;
    }

    /** No background is drawn behind it. */
    public void q() {
        backgroundEnabled = false;
    }

    /** A touch area that takes a move gets the rest of that touch first. */
    public void x() {
        bindAreaOnMove = true;
    }

    /** Closes its child scene. */
    public void d() {
        s();
    }

    /** Without a camera it takes no touch; with one, the touch is handled in camera-scene coordinates. */
    @Override
    public boolean onSceneTouchEvent(org.andengine.input.a.a_2 pEvent) {
        if (camera == null) return false;
        final float x = pEvent.b(), y = pEvent.c();
        final float[] p = camera.a(new float[] {x, y});
        pEvent.a(p[0], p[1]);
        final boolean handled = super.onSceneTouchEvent(pEvent);
        pEvent.a(x, y);
        return handled;
    }
}
