/*
 * Run for onReload: calls game.s(), shows the HUD, clears readyToPlay, and then calls
 * showHud(false).
 */
package com.bratatia.ninjabees;

final class ExitTask implements Runnable {
	final GameEventHandler parent;
	
	ExitTask(GameEventHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		this.parent.game.s();
		this.parent.game.hud.setVisible(true);	
		this.parent.game.readyToPlay = false;
		this.parent.game.showHud(false);
	}
}
