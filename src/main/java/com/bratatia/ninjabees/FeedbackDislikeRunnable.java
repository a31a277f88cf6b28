/*
 * Runs at the end of the slide-out. It reaches the dialog through the click listener and calls
 * onDislike when a listener is set.
 */
package com.bratatia.ninjabees;

final class FeedbackDislikeRunnable implements Runnable {
    final FeedbackDislikeListener dislikeClick;

    FeedbackDislikeRunnable(FeedbackDislikeListener dislikeClick1) {
        dislikeClick = dislikeClick1;
    }

    @Override
    public final void run() {
        if (dislikeClick.dialog.listener != null) {
            dislikeClick.dialog.listener.onDislike();
        }
    }
}
