/*
 * Update handler that drops TRAIL_DOT sprites into the intro's trailLayer behind the end marker.
 * Each update takes the marker's position plus half its i() and j(), and adds a dot there once a.a
 * puts that point more than scaleWidth(10) from the last dot. lastX and lastY start at 0, so the
 * first dot is measured from the origin.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;
import org.andengine.b.b.c;
import org.andengine.e.h.a;

final class LevelTrailUpdater implements c {
	final IntroScene owner;
	private final ScreenScale screenMetrics;
	private final GameContext resources;
	float lastX;
	float lastY;

	LevelTrailUpdater(IntroScene owner, ScreenScale screenMetrics, GameContext resources) {
		this.owner = owner;
		this.screenMetrics = screenMetrics;
		this.resources = resources;
		this.lastX = 0;
		this.lastY = 0;
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		float endX = owner.endMarker.getX() + owner.endMarker.i() / 2;
		float endY = owner.endMarker.getY() + owner.endMarker.j() / 2;

		float dist = a.a(lastX, lastY, endX, endY);

		if (dist > screenMetrics.scaleWidth(10)) {
			org.andengine.c.e.h trailDot = new org.andengine.c.e.j(endX, endY,
					resources.loader.getTextureRegion(SpriteId.TRAIL_DOT), resources.vertexBufferObjectManager);

			trailDot.setScaleCenter(0, 0);
			trailDot.setScale(screenMetrics.scaleWidth(0.5f));


			trailDot.k();

			owner.trailLayer.attachChild(trailDot);
			// The last point moves only when a dot is placed, which keeps the dots at least that
			// spacing apart.
			lastX = endX;
			lastY = endY;
		}
	}

	@Override
	public final void reset() {
	}
}
