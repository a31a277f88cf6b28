/*
 * Scene touch handler for the level browser. Each event goes to the scroll detector and the
 * velocity tracker, and to the swipe detector unless dragging is set. It is then routed to the
 * next button, checked first, or the previous button. A button receives the event while a_ accepts
 * the point or while it is dragTarget, which an f() event sets and a g() event clears. It always
 * returns true.
 */
package com.bratatia.ninjabees;

import org.andengine.c.c.c;
import org.andengine.c.c.d;

final class LevelTouchHandler implements c {
	final LevelBrowserScene owner;
	d dragTarget;

	LevelTouchHandler(LevelBrowserScene owner) {
		this.owner = owner;
		this.dragTarget = null;
	}

	@Override
	public final boolean a(org.andengine.c.c.e scene, org.andengine.input.a.a_2 event) {
		owner.scrollDetector.b(event);
		owner.velocityTracker.addMovement(event.k());
		if (owner.dragging) {
			owner.swipeDetector.b();
		} else {
			owner.swipeDetector.b(event);
		}

		float x = event.b();
		float y = event.c();

		if (owner.nextButton.a_(x, y) || (dragTarget == owner.nextButton)) {
			float[] coords = owner.nextButton.convertSceneToLocalCoordinates(x, y);
			float touchX = coords[0];
			float touchY = coords[1];
			owner.nextButton.a(event, touchX, touchY);
			if (event.f()) {
				dragTarget = owner.nextButton;
			}
		} else if (owner.prevButton.a_(x, y) || (dragTarget == owner.prevButton)) {
			float[] coords = owner.prevButton.convertSceneToLocalCoordinates(x, y);
			float touchX = coords[0];
			float touchY = coords[1];
			owner.prevButton.a(event, touchX, touchY);
			if (event.f()) {
				dragTarget = owner.prevButton;
			}
		}

		if (event.g()) {
			dragTarget = null;
		}

		return true;
	}
}
