/*
 * Camera tween registered as an update handler. Each frame it adds the elapsed seconds and gets
 * alpha from easingFunction.a(elapsed, duration). Once alpha passes 1, it clamps alpha, makes the
 * final write, unregisters itself and runs onFinished.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

/**
 * Eases from (startX, startY) by (deltaX, deltaY) over duration. Each frame it writes through
 * camera.b and then updates the camera. For example, startX 100, deltaX 50 and alpha 0.5 give x
 * 125.
 */
final class TimedTween implements c {
    final GameScene game;
	private final float duration;
	private final float startX;
	private final float startY;
	private final float deltaX;
	private final float deltaY;
	private final Runnable onFinished;
	private float elapsed;
	private final org.andengine.e.i.a.f easingFunction;
	private boolean finished;
	
	/**
	 * The parameters interleave the axes as startX, deltaX, startY, deltaY, unlike the field
	 * order, so callers must pass them in this order.
	 */
	TimedTween(GameScene game, float duration, float startX, float deltaX, float startY, float deltaY, Runnable onFinished) {
		this.game = game;
		this.duration = duration;
		this.startX = startX;
		this.deltaX = deltaX;
		this.startY = startY;
		this.deltaY = deltaY;
		this.onFinished = onFinished;
		this.elapsed = 0;
		this.easingFunction = org.andengine.e.i.a.c.a();
		this.finished = false;
	}
	
	@Override
	public final void onUpdate(float pSecondsElapsed) {
		this.elapsed += pSecondsElapsed;
		float alpha = this.easingFunction.a(elapsed, this.duration);
		
		if (alpha > 1f) {
			alpha = 1f;
			this.finished = true;
		}
		if (alpha < 1f || this.finished) {
			this.game.gameContext.camera.b(this.startX + (deltaX * alpha), this.game.gameContext.camera.p());
			this.game.gameContext.camera.b(this.startY + (deltaY * alpha));
			// Runs only after both camera.b writes of the frame.
			this.game.updateCameraY();
			if (this.finished) {
				this.game.unregisterUpdateHandler(this);
				// onFinished is run without a null check, so this tween needs a non-null callback,
				// unlike TimedHorizontalTween.
				onFinished.run();
			}
		}
	}
	
	@Override
	public final void reset() {
	}
}
