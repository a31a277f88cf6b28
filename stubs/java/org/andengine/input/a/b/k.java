// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/**
 * Scroll listener. The start callback a(float, float) (distance moved when the scroll starts) is
 * named onScrollUpdate or onTouchDown by some implementors; it passes on to those, which default to nothing.
 */
public interface k {
    /** Scroll started. */
    default void a(float pDistanceX, float pDistanceY) {
        onScrollUpdate(pDistanceX, pDistanceY);
        onTouchDown(pDistanceX, pDistanceY);
    }

    /** Scrolled by the distance since the last call. */
    void a(j pDetector, int pPointerId, float pDistanceX, float pDistanceY);

    /** Scroll finished (distance since the last call). */
    void b(j pDetector, int pPointerId, float pDistanceX, float pDistanceY);

    default void onScrollUpdate(float pDistanceX, float pDistanceY) {
    }

    default void onTouchDown(float pDistanceX, float pDistanceY) {
    }
}
