// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a;

import android.view.MotionEvent;

/** Touch event: coordinates, action (the MotionEvent action codes), pointer id and the MotionEvent. */
public class a_2 {
    private float x, y;
    private int action;
    private int pointerId;
    private MotionEvent motionEvent;

    public a_2() {
    }

    /** A touch event for one pointer of a MotionEvent, at the given coordinates. */
    public a_2(float pX, float pY, int pAction, int pPointerId, MotionEvent pMotionEvent) {
        this.x = pX;
        this.y = pY;
        this.action = pAction;
        this.pointerId = pPointerId;
        this.motionEvent = pMotionEvent;
    }

    /** Sets x and y. */
    public void a(float pX, float pY) {
        this.x = pX;
        this.y = pY;
    }

    /** x. */
    public float b() {
        return x;
    }

    /** y. */
    public float c() {
        return y;
    }

    /** Pointer id. */
    public int d() {
        return pointerId;
    }

    /** Action code (MotionEvent.ACTION_DOWN, _MOVE, _UP, _CANCEL, _OUTSIDE). */
    public int e() {
        return action;
    }

    public boolean f() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public boolean g() {
        return action == MotionEvent.ACTION_UP;
    }

    public boolean h() {
        return action == MotionEvent.ACTION_MOVE;
    }

    public boolean i() {
        return action == MotionEvent.ACTION_CANCEL;
    }

    public boolean j() {
        return action == MotionEvent.ACTION_OUTSIDE;
    }

    /** The MotionEvent this touch came from. */
    public MotionEvent k() {
        return motionEvent;
    }
}
