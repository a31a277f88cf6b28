// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

import android.os.SystemClock;

/** Click detector: a down followed by an up within 200 ms calls the listener with the up's point. */
public class b extends a {
    private static final long CLICK_MAX_MILLIS = 200;
    private final c listener;
    private long downMillis = Long.MIN_VALUE;

    public b(c pListener) {
        this.listener = pListener;
    }

    /** Forgets the pending click. */
    public void b() {
        downMillis = Long.MIN_VALUE;
    }

    @Override
    protected boolean a(org.andengine.input.a.a_2 pTouchEvent) {
        if (pTouchEvent.f()) {
            downMillis = SystemClock.uptimeMillis();
            return true;
        }
        if (pTouchEvent.g()) {
            final boolean click = downMillis != Long.MIN_VALUE
                    && SystemClock.uptimeMillis() - downMillis <= CLICK_MAX_MILLIS;
            downMillis = Long.MIN_VALUE;
            if (click) {
                listener.a(pTouchEvent.b(), pTouchEvent.c());
                return true;
            }
        } else if (pTouchEvent.i()) {
            b();
        }
        return false;
    }
}
