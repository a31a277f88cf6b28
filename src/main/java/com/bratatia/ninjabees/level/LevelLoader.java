/*
 * Parses the level stream inside the constructor, so both getters hold their final values once it
 * returns. level stays null if the level header could not be read.
 */
package com.bratatia.ninjabees.level;

import java.io.InputStream;
import java.util.ArrayList;

public final class LevelLoader {
	CanvasSize level;
	ArrayList<String> spriteNames = new ArrayList<>();
	
	public LevelLoader(final InputStream xmlInputStream) {
		new LevelParser(new LevelLoadListener(this)).parse2(xmlInputStream);
	}
	
	public CanvasSize getLevel() {
		return level;
	}
	
	public ArrayList<String> getSpriteNames() {
		return spriteNames;
	}
}
