/*
 * Feedback answer for one remote level: like or dislike dismisses the arena browser's dialog and
 * passes the level to screen.installLevel, with true for like and false for dislike.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;

final class LevelOnlineListener implements FeedbackDialogListener {
	
	final ArenaBrowserScene screen;
	private final RemoteLevelData levelData;
    
    LevelOnlineListener(ArenaBrowserScene screen, RemoteLevelData levelData) {
		this.screen = screen;
		this.levelData = levelData;
	}


	@Override
    public final void onLike() {
        screen.dismissDialog();
        screen.installLevel(levelData, true);
    }

    @Override
    public final void onDislike() {
        screen.dismissDialog();
        screen.installLevel(levelData, false);
    }
}
