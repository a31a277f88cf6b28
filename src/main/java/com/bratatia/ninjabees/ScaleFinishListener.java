package com.bratatia.ninjabees;

/**
 * Runs when a chosen tile's animation ends: it resets the tile's scale, passes the selection on
 * and clears transitioning.
 */
final class ScaleFinishListener implements org.andengine.c.a.j {
	final LevelSelectScene3 owner;
	ScaleFinishListener(LevelSelectScene3 owner) {
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.e.i.f pItemFinishType, Object pItem) {
		owner.selection.tile.setScale(1.0f);
		owner.onResume();
		// transitioning is cleared last, so no new tap can start an animation while onResume is
		// still running.
		owner.transitioning = false;
	}

	@Override
	public void a(Object pItem) {
		// Nothing to do here.
	}
}
