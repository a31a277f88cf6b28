/*
 * Update hook for the level select scene: onUpdate calls populateLevels whenever needsRefresh is
 * set.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class UpdateHandler implements c{

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	
	/*
	 * Constructors
	 */
	UpdateHandler(LevelSelectScene2 scene){
		this.scene = scene;
	}
	
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		
		// The flag isn't cleared here, so populateLevels repeats on every update until something
		// else resets it.
		if(scene.needsRefresh){
			scene.populateLevels();
		}
		
		
	}

	@Override
	public void reset() {
		
	}

}
