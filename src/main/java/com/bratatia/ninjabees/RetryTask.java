/*
 * Run for onNext: calls game.s(), shows the HUD, and sets readyToPlay.
 */
package com.bratatia.ninjabees;

final class RetryTask implements Runnable {
	final GameEventHandler parent;
	
	RetryTask(GameEventHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		this.parent.game.s();
		this.parent.game.hud.setVisible(true);
		this.parent.game.readyToPlay = true;
		// The level is replaced with levelLoader.getNext(level) before showHud(true) runs.
		this.parent.game.level = this.parent.game.levelLoader.getNext(this.parent.game.level);
		this.parent.game.showHud(true);
	}
}
