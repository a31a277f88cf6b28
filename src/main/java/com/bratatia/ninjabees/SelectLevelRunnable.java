package com.bratatia.ninjabees;

/**
 * Passes the level of the current selection, read when this runs, to the listener.
 */
final class SelectLevelRunnable implements Runnable {
	final LevelSelectScene3 owner;
	SelectLevelRunnable(LevelSelectScene3 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.levelListener.onLevelSelected(owner.selection.level);
	}
}
