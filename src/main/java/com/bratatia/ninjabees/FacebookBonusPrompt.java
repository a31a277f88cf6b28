package com.bratatia.ninjabees;

import android.app.AlertDialog;

import java.util.concurrent.CountDownLatch;

/**
 * Shows the bonus-level dialog. Both buttons count the latch down, so whoever awaits the latch
 * resumes once either button is chosen.
 */
final class FacebookBonusPrompt implements Runnable {
    private final CountDownLatch latch;
    final BonusLevelCheck    owner;

    FacebookBonusPrompt(BonusLevelCheck check, CountDownLatch latch) {
        this.owner = check;
        this.latch = latch;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.owner.activity.gameManager.activity);
        builder.setTitle("Bonus Level")
               .setMessage("Like us on Facebook to unlock this bonus level, or cancel to skip the bonus level.")
               .setCancelable(true)
               .setPositiveButton("OK", new FacebookLikeClickListener(this, latch))
               .setNegativeButton("CANCEL", new BonusSkipClickListener(this, latch));
        // The icon is set on the created dialog, not on the builder.
        AlertDialog alert = builder.create();
        alert.setIcon(DrawableIds.drawableId);
        alert.show();
    }
}
