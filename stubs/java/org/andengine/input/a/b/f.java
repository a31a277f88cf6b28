// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

import android.os.SystemClock;

/**
 * Hold detector base: a hold of one pointer starts once it has stayed down TRIGGER_MILLIS within
 * TRIGGER_DISTANCE of where it went down (a quick tap or a drag is no hold); its up or cancel then ends it.
 */
public abstract class f extends a {
    private static final long TRIGGER_MILLIS = 200;
    private static final float TRIGGER_DISTANCE = 10;
    protected final g listener;
    protected boolean holding, started, moved;
    protected int pointerId;
    protected long downMillis;
    protected float x, y;

    protected f(g pListener) {
        this.listener = pListener;
    }

    protected long heldMillis() {
        return SystemClock.uptimeMillis() - downMillis;
    }

    @Override
    protected boolean a(org.andengine.input.a.a_2 pTouchEvent) {
        if (pTouchEvent.f()) {
            holding = true;
            pointerId = pTouchEvent.d();
            downMillis = SystemClock.uptimeMillis();
            x = pTouchEvent.b();
            y = pTouchEvent.c();
            started = moved = false;
            return true;
        }
        if (!holding || pTouchEvent.d() != pointerId) return false;
        moved |= !started && (Math.abs(pTouchEvent.b() - x) > TRIGGER_DISTANCE || Math.abs(pTouchEvent.c() - y) > TRIGGER_DISTANCE);
        if (started || moved) {
            x = pTouchEvent.b();
            y = pTouchEvent.c();
        }
        if (pTouchEvent.g() || pTouchEvent.i()) {
            holding = false;
            if (started) listener.a(this, heldMillis(), pointerId, x, y);
        }
        return true;
    }

    /** Starts the hold when it is due; true once it has started. */
    protected boolean start() {
        if (!started && !moved && heldMillis() >= TRIGGER_MILLIS) {
            started = true;
            listener.a(x, y);
        }
        return started;
    }
}
