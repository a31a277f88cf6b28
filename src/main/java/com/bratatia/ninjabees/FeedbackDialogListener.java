/*
 * Results FeedbackDialog delivers after its slide-out ends: onLike for the like button and
 * onDislike for the dislike button.
 */
package com.bratatia.ninjabees;

public interface FeedbackDialogListener {
    void onLike();

	void onDislike();
}
