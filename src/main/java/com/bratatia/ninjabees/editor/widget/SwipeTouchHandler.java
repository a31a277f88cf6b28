package com.bratatia.ninjabees.editor.widget;

import android.content.Context;
import android.view.GestureDetector;

import org.andengine.input.a.a_2;

/**
 * Turns vertical flings into onSwipeUp and onSwipeDown calls.
 */
public abstract class SwipeTouchHandler extends org.andengine.input.a.b.a {
    private final GestureDetector gestureDetector;

    public SwipeTouchHandler(Context context) {
        this.gestureDetector = new GestureDetector(context, new SwipeListener(this));
    }
    
    /**
     * Called when an upward swipe was detected.
     */
    protected abstract boolean onSwipeUp(float velocity);

    /**
     * Passes the motion event of the touch event to the gesture detector.
     */
    @Override
    public final boolean a(a_2 pSceneTouchEvent) {
        // Returns the detector's result, so an unrecognised motion reports unhandled.
        return this.gestureDetector.onTouchEvent(pSceneTouchEvent.k());
    }
    
    /**
     * Called when a downward swipe was detected.
     */
    protected abstract boolean onSwipeDown(float velocity);
}
