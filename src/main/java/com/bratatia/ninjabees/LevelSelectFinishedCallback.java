package com.bratatia.ninjabees;

/**
 * Runs when the settings dialog opened by LevelSelectCallback finishes: it restores the menu and
 * then unblocks it.
 */
final class LevelSelectFinishedCallback implements SelectionListener {
	final LevelSelectCallback callback;
	LevelSelectFinishedCallback(LevelSelectCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onSelected() {
		callback.menu.restoreMenu();
		callback.menu.setBlocked(false);
	}
}
