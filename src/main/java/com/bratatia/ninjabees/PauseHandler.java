/*
 * Pause listener that, when a pause is requested, runs a PauseTask through game.runNow.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.PauseListener;

final class PauseHandler implements PauseListener {
	final GameScene game;
	
	PauseHandler(GameScene game) {
		this.game = game;
	}
	
	@Override 
	public final void onPauseRequested() {
		this.game.runNow(new PauseTask(this));
	}
}
