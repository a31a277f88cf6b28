// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.input.a.b;

/** Surface scroll detector: a scroll detector measuring in surface pixels, so a moving camera does not feed back. */
public class l extends j {
    public l(k pListener) {
        super(pListener);
    }

    private static int index(org.andengine.input.a.a_2 pTouchEvent) {
        return pTouchEvent.k() == null ? -1 : pTouchEvent.k().findPointerIndex(pTouchEvent.d());
    }

    @Override
    protected float x(org.andengine.input.a.a_2 pTouchEvent) {
        final int index = index(pTouchEvent);
        return index < 0 ? pTouchEvent.b() : pTouchEvent.k().getX(index);
    }

    @Override
    protected float y(org.andengine.input.a.a_2 pTouchEvent) {
        final int index = index(pTouchEvent);
        return index < 0 ? pTouchEvent.c() : pTouchEvent.k().getY(index);
    }

    /** Stops the current scroll: the rest of this gesture is not reported. */
    public void c() {
        b();
    }
}
