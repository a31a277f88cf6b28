package com.bratatia.ninjabees;

import org.andengine.c.c.c;

/**
 * Scene touch listener that passes each touch to the scene's gesture detectors and velocity
 * tracker.
 */
final class SceneTouchHandler2 implements c {
	final LevelSelectScene3 owner;
	SceneTouchHandler2(LevelSelectScene3 owner) {
		this.owner = owner;
	}

	@Override
	public boolean a(final org.andengine.c.c.e pScene, final org.andengine.input.a.a_2 pTouchEvent) {
		boolean handled = false;
		owner.touchDetector.b(pTouchEvent);
		// The tracker takes the Android motion event from k(), for every touch, dragging or not.
		owner.velocityTracker.addMovement(pTouchEvent.k());
		if(!owner.dragging) {
			owner.scrollDetector.b(pTouchEvent);
		}
		else {
			owner.scrollDetector.b();	
		}
		// Returns true for every touch, handled or not.
		handled = true;
		return handled;
	}
}
