/*
 * Handler for the skip choice in the bonus prompt: it strips the bonus level from the owner's
 * level list, releases the waiting latch, then cancels the dialog.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class BonusSkipClickListener implements DialogInterface.OnClickListener {
    private final CountDownLatch latch;
    final FacebookBonusPrompt owner;

    BonusSkipClickListener(FacebookBonusPrompt prompt,
            CountDownLatch latch) {
        this.owner = prompt;
        this.latch = latch;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.owner.levels = this.owner.owner.withoutBonusLevel(this.owner.owner.levels);
        // The list is replaced before countDown, so a thread that returns from await sees the
        // filtered levels.
        this.latch.countDown();
        dialog.cancel();
    }
}
