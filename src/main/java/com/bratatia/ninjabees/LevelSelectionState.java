/*
 * Immutable snapshot of the selected level. confirmable decides whether onResume passes the level
 * on, and tile is what SelectTouchListener tests taps against and ScaleFinishListener resets.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

final class LevelSelectionState {

	final LevelSelectScene3 owner;	
	final Level level;
	final org.andengine.c.d.a tile;
	final boolean confirmable;
	final boolean highlighted;
	public LevelSelectionState(final LevelSelectScene3 owner, final Level level, final boolean highlighted, final boolean confirmable, final org.andengine.c.d.a tile) {
		this.owner = owner;
		this.level = level;
		this.tile = tile;
		this.highlighted = highlighted;
		this.confirmable = confirmable;
	}
}
