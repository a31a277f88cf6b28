/*
 * Holds final references tying a stored level to its browser and display sprite, along with locked
 * and selected flags. LevelEntitySprite stores one as pendingLoad.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

final class LevelEntry {
	final LevelBrowserScene owner;
	final Level level;
	final org.andengine.c.d.a sprite;
	final boolean locked;
	final boolean selected;
	
	public LevelEntry(LevelBrowserScene owner, Level entry, boolean locked, boolean selected, org.andengine.c.d.a sprite) {
		this.owner = owner;
		this.level = entry;
		this.sprite = sprite;
		this.locked = locked;
		this.selected = selected;
	}
}
