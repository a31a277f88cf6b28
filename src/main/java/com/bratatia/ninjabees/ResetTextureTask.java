/*
 * Runnable that, when run, resets the slingshot held by the game.
 */
package com.bratatia.ninjabees;

final class ResetTextureTask implements Runnable {
	final GameScene game;
	
	ResetTextureTask(GameScene game) {
		this.game = game;
	}
	
	@Override
	public final void run() {
		game.slingshot.reset();
	}
}
