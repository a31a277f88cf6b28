package com.bratatia.ninjabees;

import org.andengine.c.c.c;
import org.andengine.c.c.d;

final class SceneTouchHandler implements c {

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	/**
	 * The button that got the last f() event keeps receiving touches outside its bounds until g()
	 * holds.
	 */
	d grabbed;

	/*
	 * Constructors
	 */
	SceneTouchHandler(LevelSelectScene2 scene) {
		this.scene = scene;
		this.grabbed = null;
	}

	@Override
	public boolean a(org.andengine.c.c.e pScene,
			org.andengine.input.a.a_2 pSceneTouchEvent) {

		// The gesture detector and velocity tracker see every event, before any routing.
		scene.touchDetector.b(pSceneTouchEvent);
		scene.velocityTracker.addMovement(pSceneTouchEvent.k());

		if (!scene.isScrolling) {

			scene.scrollDetector.b(pSceneTouchEvent);
		} else {
			scene.scrollDetector.b();
		}
		float cx = pSceneTouchEvent.b();
		float cy = pSceneTouchEvent.c();
		// we now have to translate the point by the right amount

		if (scene.nextButton.a_(cx, cy) ||
				this.grabbed == scene.nextButton){
			// nextButton is tested first, so it wins where the two buttons overlap, even during a
			// prevButton grab.
			float[] xy = scene.nextButton.convertSceneToLocalCoordinates(cx,
					cy);

			float lx = xy[0];
			float ly = xy[1];
			scene.nextButton.a(pSceneTouchEvent, lx, ly);
			//set the grabbed component
			if(pSceneTouchEvent.f())
				this.grabbed = scene.nextButton;
			

		}

		else if (scene.prevButton.a_(cx, cy) ||
				this.grabbed == scene.prevButton){

			float[] xy = scene.prevButton.convertSceneToLocalCoordinates(cx,
					cy);

			float lx = xy[0];
			float ly = xy[1];
			scene.prevButton.a(pSceneTouchEvent, lx, ly);
			//set the grabbed component
			if(pSceneTouchEvent.f())
				this.grabbed = scene.prevButton;
		}
		
		//if finger is up, null the grabbed component 
		if(pSceneTouchEvent.g()){
			this.grabbed = null;
		}

		return true;
	}

}
