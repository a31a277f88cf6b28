/*
 * Run for onSelect: calls game.s(), shows the HUD, then asks levelLoader to refresh.
 */
package com.bratatia.ninjabees;

final class ShowProgressTask implements Runnable {
	final GameEventHandler parent;
	
	ShowProgressTask(GameEventHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		this.parent.game.s();
		this.parent.game.hud.setVisible(true);	
		this.parent.game.levelLoader.refresh();
	}
}
