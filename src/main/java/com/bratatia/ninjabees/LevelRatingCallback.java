/*
 * Receives the outcome of rating a remote level. Both paths dismiss the arena browser's dialog
 * first, and failure only shows an error message.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.LevelRatingListener;
import com.bratatia.ninjabees.agents.gson.RemoteLevelData;

final class LevelRatingCallback implements LevelRatingListener {
	LevelRatingCallback(ArenaBrowserScene screen, RemoteLevelData levelData) {
		this.screen = screen;
		this.levelData = levelData;
	}

	final ArenaBrowserScene screen;
	private final RemoteLevelData levelData;

	@Override
	public final void onFailure() {
		screen.dismissDialog();
		screen.resources.activity.showMessage("Ninja Bees", "An error occurred rating level, please check your internet connection and try again.");
	}

	@Override
	public final void onSuccess(int likes, int dislikes) {
		screen.dismissDialog();
		// The new totals are written back into the shared RemoteLevelData as strings before
		// showLevelInfo, so the info shown uses them.
		levelData.likes = String.valueOf(likes);
		levelData.dislikes = String.valueOf(dislikes);
		screen.showLevelInfo(levelData);
	}
}
