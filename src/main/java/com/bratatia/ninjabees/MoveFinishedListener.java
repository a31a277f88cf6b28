package com.bratatia.ninjabees;

/**
 * Runs the Runnable given to hideThen from its two-argument a(); the one-argument a() does
 * nothing, and a null Runnable is skipped.
 */
final class MoveFinishedListener implements org.andengine.c.a.j {
    private final Runnable callback;
    final LevelOptionsDialog scene;

    MoveFinishedListener(LevelOptionsDialog scene, Runnable action) {
        this.scene = scene;
        callback = action;
    }

    @Override
    public void a(Object item) {

    }

    @Override
    public void a(org.andengine.e.i.f modifier, Object item) {
        if (callback != null) {
            callback.run();
        }
    }
}
