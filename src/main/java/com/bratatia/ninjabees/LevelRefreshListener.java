/*
 * Storage change listener: each onChanged call runs LevelSelectScene2.refreshTiles on the scene
 * given at construction, rebuilding its tiles.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

final class LevelRefreshListener implements ChangeListener{
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	LevelRefreshListener(LevelSelectScene2 scene){
		this.scene = scene;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void onChanged() {
		
		LevelSelectScene2.refreshTiles(scene);
		
	}
	
	
}
