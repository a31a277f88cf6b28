/*
 * Reports a level rating result to the user. Both outcomes first hide the loading popup. Failure
 * then shows a connection error, and success shows the like and dislike counts it receives.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.LevelRatingListener;

final class RatingCallback implements LevelRatingListener {
	final LevelBrowserScene owner;

	RatingCallback(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onFailure() {
		owner.hideLoadingPopup();
		owner.game.activity.showMessage("Ninja Bees",
				"An error occurred rating level, please check your internet connection and try again.");
	}

	@Override
	public final void onSuccess(int likes, int dislikes) {
		owner.hideLoadingPopup();
		owner.game.activity.showMessage("Your rating successfully recorded", "Likes: " + likes + " dislikes: "
				+ dislikes);
	}
}
