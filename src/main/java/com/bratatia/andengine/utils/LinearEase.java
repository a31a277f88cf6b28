/*
 * Easing that returns from plus elapsed/duration divided by inverseRange, which is the same as
 * multiplying by (to - from); e.g. from 0, to 1, half elapsed gives 0.5.
 */
package com.bratatia.andengine.utils;

public final class LinearEase implements org.andengine.e.i.a.f {
    private final float from;
    private final float to;
    private final float inverseRange;

    public LinearEase(float from, float to) {
        super();
        this.from = from;
        this.to = to;
        this.inverseRange = 1.0f / (to - from);
    }

    @Override
    public final float a (
            final float pPercentage, final float pDuration) {
        return (this.from + ((pPercentage / pDuration) / this.inverseRange));
    }

}
