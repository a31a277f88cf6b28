/*
 * When run, it only calls closeMenu on the scene, the same single step RefreshRunnable performs.
 */
package com.bratatia.ninjabees;

final class ReloadRunnable implements Runnable {
	
	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	ReloadRunnable(LevelSelectScene2 scene){
		this.scene = scene;
	}

	
	/*
	 * Interface methods
	 */
	@Override
	public void run() {
		
		scene.closeMenu();
		
	}

}
