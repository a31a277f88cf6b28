/*
 * Runs when the slide-out finishes. It calls the dialog listener's onLike, and is skipped when
 * that listener is null.
 */
package com.bratatia.ninjabees;

final class FeedbackLikeRunnable implements Runnable {
    final FeedbackLikeListener likeClick;

    FeedbackLikeRunnable(FeedbackLikeListener likeClick1) {
        likeClick = likeClick1;
    }

    @Override
    public final void run() {
        if (likeClick.dialog.listener != null) {
            likeClick.dialog.listener.onLike();
        }
    }
}
