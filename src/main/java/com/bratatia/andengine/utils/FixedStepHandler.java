package com.bratatia.andengine.utils;

import org.andengine.b.a_2;

/**
 * Action timer that ensures we keep stepping 60 times a second no matter how
 * long, or short, the time between frames is.
 *
 * Leftover nanoseconds are carried over to the next frame.
 */
public class FixedStepHandler extends a_2 {
    private final long stepNanos;
    private final org.andengine.b.b.e timer;
    private long elapsed;

    public FixedStepHandler(org.andengine.b.c.b updateTarget) {
        super(updateTarget);
        timer = new org.andengine.b.b.e(8);
        stepNanos = 16666666L;
    }

    @Override
    public final void a(final long dNS) {
        elapsed += dNS;

        // Runs one step for each whole 16,666,666 ns accrued. For example, 40 ms runs two steps
        // and carries about 6.7 ms to the next frame.
        while (elapsed >= stepNanos) {
            // Each step is passed as about 0.0167 seconds.
            timer.onUpdate(stepNanos * 0.000000001f);
            elapsed -= stepNanos;
        }
        super.a(dNS);
    }
}
