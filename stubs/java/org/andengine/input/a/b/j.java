// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/**
 * Scroll detector: once a pointer has moved 10 units from its down, reports the start, then each
 * move, then the up, with the distance since the last report.
 */
public class j extends a {
    private static final float TRIGGER_DISTANCE = 10;
    private final k listener;
    private boolean down, scrolling;
    private int pointerId;
    private float lastX, lastY;

    public j(k pListener) {
        this.listener = pListener;
    }

    protected float x(org.andengine.input.a.a_2 pTouchEvent) {
        return pTouchEvent.b();
    }

    protected float y(org.andengine.input.a.a_2 pTouchEvent) {
        return pTouchEvent.c();
    }

    /** Forgets the current gesture. */
    public void b() {
        down = false;
        scrolling = false;
    }

    @Override
    protected boolean a(org.andengine.input.a.a_2 pTouchEvent) {
        final float px = x(pTouchEvent), py = y(pTouchEvent);
        if (pTouchEvent.f()) {
            down = true;
            scrolling = false;
            pointerId = pTouchEvent.d();
            lastX = px;
            lastY = py;
            return true;
        }
        if (!down || pTouchEvent.d() != pointerId) return false;
        final float dx = px - lastX, dy = py - lastY;
        if (pTouchEvent.h()) {
            if (!scrolling) {
                if (Math.abs(dx) < TRIGGER_DISTANCE && Math.abs(dy) < TRIGGER_DISTANCE) return true;
                scrolling = true;
                listener.a(dx, dy);
            } else {
                listener.a(this, pointerId, dx, dy);
            }
            lastX = px;
            lastY = py;
            return true;
        }
        if (pTouchEvent.g() || pTouchEvent.i() || pTouchEvent.j()) {
            final boolean wasScrolling = scrolling;
            b();
            if (wasScrolling) listener.b(this, pointerId, dx, dy);
            return wasScrolling;
        }
        return false;
    }
}
