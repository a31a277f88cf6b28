/*
 * Run for onResume: calls game.s(), then makes the HUD visible again.
 */
package com.bratatia.ninjabees;

final class ShowHudTask implements Runnable {
	final GameEventHandler parent;
	
	ShowHudTask(GameEventHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		this.parent.game.s();
		this.parent.game.hud.setVisible(true);
	}
}
