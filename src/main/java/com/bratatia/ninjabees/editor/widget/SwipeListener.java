/*
 * Turns Android flings into the owning SwipeTouchHandler's onSwipeUp and onSwipeDown calls.
 * Horizontal flings, single taps and double taps all return false.
 */
package com.bratatia.ninjabees.editor.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listens for vertical swipe events.
 */
final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchHandler owner;
    private final float minSwipeDistance;

    public SwipeListener(SwipeTouchHandler touchHandler) {
        this.owner = touchHandler;
        
        // Minimum travel in MotionEvent pixels between the down and up events; shorter flings
        // return false.
        this.minSwipeDistance = 120;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
    
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final float minSwipeDistance = this.minSwipeDistance;
        // The axis comes from the larger velocity, but the threshold is checked on the positional
        // distance. Example: e1 y 500 and e2 y 300 give 200 > 120, so onSwipeUp runs.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (e1.getX() - e2.getX() > minSwipeDistance) {
                return false;
            } else if (e2.getX() - e1.getX() > minSwipeDistance) {
                return false;
            }
        } else {
            if (e1.getY() - e2.getY() > minSwipeDistance) {
                return owner.onSwipeUp(velocityY);
            } else if (e2.getY() - e1.getY() > minSwipeDistance) {
                return owner.onSwipeDown(velocityY);
            }
        }
        return false;
    }
}
