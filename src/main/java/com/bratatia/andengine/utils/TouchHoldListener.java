package com.bratatia.andengine.utils;

/**
 * Passes the start of a held touch (a pointer kept still) on as onTouchHold.
 */
public final class TouchHoldListener implements org.andengine.input.a.b.g {
    private final GameInputListener listener;

    public TouchHoldListener(GameInputListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(float x, float y) {
        listener.onTouchHold(x, y);
    }
}
