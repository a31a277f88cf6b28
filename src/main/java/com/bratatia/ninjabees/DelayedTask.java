/*
 * Update handler that waits a few frames, then unregisters itself and asks the HUD to show the
 * intro, passing a DelayedTaskRunner.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class DelayedTask implements c {
	final GameScene game;
	private int remainingFrames;
	
	DelayedTask(GameScene game) {
		this.game = game;
		// Number of frames to wait before running.
		this.remainingFrames = 3;
	}
	
	@Override
	public final void onUpdate(float pSecondsElapsed) {
		this.remainingFrames--;
		// The counter starts at 3, so it goes 2, 1, 0 and fires on the third update.
		if (remainingFrames <= 0) {
			this.game.unregisterUpdateHandler(this);
			this.game.hud.showIntro(new DelayedTaskRunner(this));
		}
	}

	@Override
	public final void reset() {
	}
}
