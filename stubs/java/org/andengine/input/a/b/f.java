// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

import android.os.SystemClock;

/** Hold detector base: a down starts a hold of one pointer, its up or cancel ends it. */
public abstract class f extends a {
    protected final g listener;
    protected boolean holding;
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
            listener.a(x, y);
            return true;
        }
        if (!holding || pTouchEvent.d() != pointerId) return false;
        x = pTouchEvent.b();
        y = pTouchEvent.c();
        if (pTouchEvent.g() || pTouchEvent.i()) {
            holding = false;
            listener.a(this, heldMillis(), pointerId, x, y);
        }
        return true;
    }
}
