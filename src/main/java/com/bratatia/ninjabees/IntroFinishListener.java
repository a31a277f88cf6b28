/*
 * IntroMoveListener hands this listener to the explosion sprite. The callback that takes the
 * sprite queues an IntroFinishTask through the scene's a_, passing on the stored target, explosion
 * and updater. The frame-index callback does nothing.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class IntroFinishListener implements org.andengine.c.e.b_2 {
	final IntroScene owner;
	private final org.andengine.c.e.h target;
	private final org.andengine.c.e.a_2 burst;
	private final c updater;

	IntroFinishListener(IntroScene owner, org.andengine.c.e.h target, org.andengine.c.e.a_2 smallExplosion, c updater) {
		this.owner = owner;
		this.target = target;
		this.burst = smallExplosion;
		this.updater = updater;
	}

	@Override
	public final void a(int pOldFrameIndex) {
	}

	@Override
	public final void a(org.andengine.c.e.a_2 pTiledSprite) {
		owner.a_(new IntroFinishTask(this, target, burst, updater));
	}
}
