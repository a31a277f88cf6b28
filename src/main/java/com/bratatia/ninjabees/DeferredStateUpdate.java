/*
 * Runnable whose run hands a DeferredStateUpdateStep to game.runNow.
 */
package com.bratatia.ninjabees;

final class DeferredStateUpdate implements Runnable {
	final GameScene game;
	
	DeferredStateUpdate(GameScene game) {
		this.game = game;
	}
	
	@Override
	public final void run() {
		this.game.runNow(new DeferredStateUpdateStep(this));
	}
}
