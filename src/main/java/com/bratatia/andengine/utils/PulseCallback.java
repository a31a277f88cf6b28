/*
 * Listener given to PulseEntity's pulseLoop: the two-argument a calls the entity's callback if one
 * is set, so setCallback may be skipped.
 */
package com.bratatia.andengine.utils;

final class PulseCallback
        implements org.andengine.c.a.j {
    final PulseEntity entity;

    PulseCallback(PulseEntity pulseentity) {
        entity = pulseentity;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final void a(org.andengine.e.i.f f, Object obj) {
        if (entity.callback != null) {
            entity.callback.invoke();
        }
    }
}
