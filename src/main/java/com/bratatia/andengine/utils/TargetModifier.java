package com.bratatia.andengine.utils;

/**
 * Modifier whose duration can be reset and restarted.
 */
public final class TargetModifier extends org.andengine.c.a.d {
    public TargetModifier(float duration, org.andengine.c.a.j listener) {
        super(duration, listener);
    }

    /**
     * The new target is stored before c(), so the restart uses it.
     */
    public final void setTarget(float target) {
        super.b = target;
        c();
    }
}
