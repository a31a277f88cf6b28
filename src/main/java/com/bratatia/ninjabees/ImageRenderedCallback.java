package com.bratatia.ninjabees;

import java.util.concurrent.CountDownLatch;

/**
 * Counts the latch down once a default level's preview image is rendered.
 */
final class ImageRenderedCallback implements Runnable {
    final NinjaBeesActivity activity;
    private final CountDownLatch latch;

    ImageRenderedCallback(NinjaBeesActivity activity, CountDownLatch latch) {
        this.activity = activity;
        this.latch = latch;
    }

    @Override
    public final void run() {
        latch.countDown();
    }
}
