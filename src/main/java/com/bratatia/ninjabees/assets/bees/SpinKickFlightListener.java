/*
 * Listener on the roundhouse modifier registered by NinjaBeeSpinKickRunnable. When its
 * two-argument callback fires, it passes the camera values saved before the kick back to camera.a
 * and calls zoomCamera, chaining SpinKickReturnRunnable.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class SpinKickFlightListener implements org.andengine.c.a.j {
	final NinjaBeeSpinKickRunnable spinKick;
	private final float x;
	private final float y;
	private final GameScene game;

	SpinKickFlightListener(final NinjaBeeSpinKickRunnable spinKick,
	final float x, final float y, final GameScene game) {
		this.spinKick = spinKick;
		this.x = x;
		this.y = y;
		this.game = game;
	}

	@Override
	public final void a(final Object pItem) {
	}

	@Override
	public final void a(
			final org.andengine.e.i.f target, final Object pItem) {
		this.spinKick.ninja.game.camera.a(this.x, this.y);
		// The third argument, -0.4, is the negation of the 0.4 used when collidesWith zoomed in.
		this.game.zoomCamera(0.1F, this.spinKick.ninja.game.camera.u(), -0.4F,
				new SpinKickReturnRunnable(this, game));
	}
}
