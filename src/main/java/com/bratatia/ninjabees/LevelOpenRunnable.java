/*
 * When run, asks the scene's level actions to rename the currently selected level, read at run
 * time rather than at construction.
 */
package com.bratatia.ninjabees;

final class LevelOpenRunnable implements Runnable{

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	LevelOpenRunnable(LevelSelectScene2 scene){
		this.scene = scene;
	}
	
	
	/*
	 * Interface methods
	 */
	@Override
	public void run() {
		
		scene.levelActions.onRename(scene.selection.level);
	
	}
	
}
