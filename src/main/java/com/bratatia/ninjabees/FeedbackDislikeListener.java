/*
 * Dislike button callback. It plays the select sound, then slides the dialog out with
 * FeedbackDislikeRunnable, so onDislike fires only once the panel has left.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class FeedbackDislikeListener implements org.andengine.c.e.e {
    final FeedbackDialog dialog;

    FeedbackDislikeListener(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }

    @Override
    public final void a() {
        dialog.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
        dialog.slideOut(new FeedbackDislikeRunnable(this));
    }
}
