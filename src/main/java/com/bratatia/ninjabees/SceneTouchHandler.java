package com.bratatia.ninjabees;

import org.andengine.c.c.c;
import org.andengine.c.c.d;

final class SceneTouchHandler implements c {

	/*
	 * Members
	 */
	final LevelSelectScene2 scene;
	/**
	 * The layer that got the last f() event keeps receiving touches outside its bounds until g()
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
		scene.gestureDetector.b(pSceneTouchEvent);
		scene.velocityTracker.addMovement(pSceneTouchEvent.k());

		if (!scene.scrollLocked) {

			scene.dragHelper.b(pSceneTouchEvent);
		} else {
			scene.dragHelper.b();
		}
		float cx = pSceneTouchEvent.b();
		float cy = pSceneTouchEvent.c();
		// we now have to translate the point by the right amount

		if (scene.overlay.a_(cx, cy) ||
				this.grabbed == scene.overlay){
			// The overlay is tested first, so it wins where the two layers overlap, even during a
			// tile-layer grab.
			float[] xy = scene.overlay.convertSceneToLocalCoordinates(cx,
					cy);

			float lx = xy[0];
			float ly = xy[1];
			scene.overlay.a(pSceneTouchEvent, lx, ly);
			//set the grabbed component
			if(pSceneTouchEvent.f())
				this.grabbed = scene.overlay;
			

		}

		else if (scene.tileLayer.a_(cx, cy) ||
				this.grabbed == scene.tileLayer){

			float[] xy = scene.tileLayer.convertSceneToLocalCoordinates(cx,
					cy);

			float lx = xy[0];
			float ly = xy[1];
			scene.tileLayer.a(pSceneTouchEvent, lx, ly);
			//set the grabbed component
			if(pSceneTouchEvent.f())
				this.grabbed = scene.tileLayer;
		}
		
		//if finger is up, null the grabbed component 
		if(pSceneTouchEvent.g()){
			this.grabbed = null;
		}

		return true;
	}

}
