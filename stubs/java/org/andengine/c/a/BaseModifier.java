// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

/** Common part of the modifiers: elapsed time, duration (field b), listeners, start and finish. */
public abstract class BaseModifier implements i {
    /** Duration in seconds. */
    protected float b;
    float elapsed;
    private boolean started, finished, removeWhenFinished = true;
    private final List<j> listeners = new ArrayList<>();
    final org.andengine.e.i.a.f ease;

    BaseModifier(float pDuration, j pListener, org.andengine.e.i.a.f pEase) {
        this.b = pDuration;
        this.ease = pEase;
        if (pListener != null) listeners.add(pListener);
    }

    public void a(j pListener) {
        listeners.add(pListener);
    }

    public float b() {
        return b;
    }

    public void c() {
        elapsed = 0;
        started = false;
        finished = false;
    }

    public void f() {
        removeWhenFinished = false;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean removeWhenFinished() {
        return removeWhenFinished;
    }

    public float update(float pSecondsElapsed, Object pItem) {
        if (finished) return 0;
        if (!started) {
            started = true;
            onStart(pItem);
        }
        final float used = advance(pSecondsElapsed, pItem);
        if (ended()) {
            finished = true;
            onFinish(pItem);
        }
        return used;
    }

    /** Default: time runs up to the duration, the item is set for the fraction reached. */
    float advance(float pSeconds, Object pItem) {
        final float used = Math.max(0, Math.min(pSeconds, b - elapsed));
        elapsed += used;
        onTick(pItem, b <= 0 ? 1 : ease == null ? elapsed / b : ease.a(elapsed, b));
        return used;
    }

    boolean ended() {
        return elapsed >= b;
    }

    /** Sets the item for the given fraction (0..1) of the run; a delay sets nothing. */
    void onTick(Object pItem, float pFraction) {
    }

    void onStart(Object pItem) {
        for (j l : new ArrayList<>(listeners)) l.a(pItem);
    }

    void onFinish(Object pItem) {
        for (j l : new ArrayList<>(listeners)) l.a(this, pItem);
    }
}
