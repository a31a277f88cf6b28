// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/**
 * Hold listener. Implementors name the callbacks either a(...) or onPress/onHold/onRelease or
 * onTouchDown/onDragStart; each a(...) passes on to the named forms, which default to nothing.
 */
public interface g {
    /** Hold goes on (called repeatedly). */
    default void a(long pHeldMillis, float pX, float pY) {
        onHold(pHeldMillis, pX, pY);
        onDragStart(pHeldMillis, pX, pY);
    }

    /** Hold finished. */
    default void a(f pDetector, long pHeldMillis, int pPointerId, float pX, float pY) {
        onRelease(pDetector, pHeldMillis, pPointerId, pX, pY);
    }

    /** Hold started. */
    default void a(float pX, float pY) {
        onPress(pX, pY);
        onTouchDown(pX, pY);
    }

    default void onHold(long pHeldMillis, float pX, float pY) {
    }

    default void onDragStart(long pHeldMillis, float pX, float pY) {
    }

    default void onRelease(f pDetector, long pHeldMillis, int pPointerId, float pX, float pY) {
    }

    default void onPress(float pX, float pY) {
    }

    default void onTouchDown(float pX, float pY) {
    }
}
