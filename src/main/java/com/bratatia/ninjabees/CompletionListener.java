/*
 * Modifier listener for LevelSelectScene that runs an optional Runnable from its two-argument
 * callback. A null runnable makes it a no-op, and the one-argument callback does nothing.
 */
package com.bratatia.ninjabees;

import org.andengine.c.a.j;
import org.andengine.e.i.f;

final class CompletionListener implements j {
    private final Runnable runnable;
    final LevelSelectScene owner;

    CompletionListener(LevelSelectScene scene,
            Runnable runnable) {
        this.owner = scene;
        this.runnable = runnable;
    }

    public final void a(Object target) {
    }

    public final void a(f modifier, Object target) {
        if (this.runnable != null)
            this.runnable.run();
    }
}
