/*
 * Immutable record of a chosen level, its enabled and selected flags and the entity showing it.
 * Tiles replace the scene's selection with a new instance rather than changing one.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

final class LevelSelection{
	
	//lightweight class to hold level selection
	final LevelSelectScene2 scene;
	final Level level;
	final org.andengine.c.d.a button;
	final boolean enabled;
	final boolean selected;
	
	public LevelSelection(LevelSelectScene2 scene, Level level, boolean enabled,
			boolean selected, org.andengine.c.d.a button){
		
		this.scene = scene;
		this.level = level;
		this.button = button;
		this.enabled = enabled;
		this.selected = selected;
	}

}
