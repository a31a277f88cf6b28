package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

/**
 * No null handling is declared here. Implementations decide what getNext returns after the last
 * level.
 */
public interface LevelSource {
	
	//finds the next level for the passed in level
	public Level getNext(Level level);
	//tries to open the passed in level
	public boolean tryOpen(Level level, boolean reload);
	//refreshes the levels
	public void refresh();
	//returns the title for the level
	public String getTitle(Level level);
	//shows the level menu
	public void showMenu();
	
}
