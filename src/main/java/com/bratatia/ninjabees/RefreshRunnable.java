/*
 * When run, it calls the scene's closeMenu and does nothing else; ReloadRunnable has the same
 * body.
 */
package com.bratatia.ninjabees;

final class RefreshRunnable implements Runnable {

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;

	/*
	 * Constructors
	 */
	RefreshRunnable(LevelSelectScene2 scene) {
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
