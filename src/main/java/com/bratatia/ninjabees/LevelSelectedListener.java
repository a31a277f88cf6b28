package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

/**
 * Notified when the player selects a level.
 */
public interface LevelSelectedListener {
	/**
	 * Called through SelectLevelRunnable after the selected tile's bounce finishes.
	 */
	public void onLevelSelected(final Level level);
}
