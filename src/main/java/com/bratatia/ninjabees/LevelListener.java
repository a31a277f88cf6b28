/*
 * Receives an open event, plus the Level that was selected or deleted.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

public interface LevelListener {

	public void onOpen();

	public void onLevelSelected(Level level);
	
	public void onLevelDeleted(Level level);
	
}
