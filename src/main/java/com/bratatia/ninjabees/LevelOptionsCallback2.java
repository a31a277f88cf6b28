/*
 * Feedback listener for one level. Like and dislike both hide the loading popup, then call
 * showLevelPrompt with true for like and false for dislike.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

final class LevelOptionsCallback2 implements FeedbackDialogListener {
	final LevelBrowserScene owner;
	private final Level level;

	LevelOptionsCallback2(LevelBrowserScene owner, Level level) {
		this.owner = owner;
		this.level = level;
	}

	@Override
	public final void onLike() {
		owner.hideLoadingPopup();
		owner.showLevelPrompt(level, true);
	}

	@Override
	public final void onDislike() {
		owner.hideLoadingPopup();
		owner.showLevelPrompt(level, false);
	}
}
