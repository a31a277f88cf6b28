/*
 * Update handler that eases one camera value from startValue by delta over duration. Each frame it
 * passes startValue + alpha * delta to camera.b: start 0, delta 480 and alpha 0.25 give 120.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class TimedHorizontalTween implements c {
    final GameScene game;
	private final float duration;
	private final float startValue;
	private final Runnable onFinished;
	private float elapsed;
	private final org.andengine.e.i.a.f easingFunction;
	private final float delta;
	private boolean finished;
	
	TimedHorizontalTween(
			GameScene game, 
			float duration, 
			float startValue, 
			float delta, 
			Runnable onFinished) {
		
		this.game = game;
		this.duration = duration;
		this.startValue = startValue;
		this.delta = delta;
		this.onFinished = onFinished;
		this.elapsed = 0;
		this.easingFunction = org.andengine.e.i.a.c.a();
		this.finished = false;
	}
	
	@Override
	public final void onUpdate(float pSecondsElapsed) {
		this.elapsed += pSecondsElapsed;
		float alpha = this.easingFunction.a(elapsed, this.duration);
		// Finishing happens only on a frame whose alpha exceeds 1. Alpha is clamped so the last
		// write lands on startValue + delta, then the handler unregisters and runs onFinished if
		// one was given.
		if (alpha > 1f) {
			alpha = 1f;
			this.finished = true;
		}
		if (alpha < 1f || this.finished) {
			this.game.gameContext.camera.b(this.startValue + (alpha * this.delta));
			if (this.finished) {
				this.game.unregisterUpdateHandler(this);
				if (this.onFinished != null)
					this.onFinished.run();
			}
		}
	}
	
	@Override
	public final void reset() {
	}
}
