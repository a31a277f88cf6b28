/*
 * Listener on pathModifier. The callback that gets only the item calls the finger's a with 1. The
 * callback that also gets the modifier attaches the small explosion at the samurai's position and
 * queues IntroHideTask through the scene's a_.
 */
package com.bratatia.ninjabees;

import org.andengine.e.c.d;

final class IntroMoveListener implements org.andengine.c.a.j {
	final IntroScene owner;
	private final org.andengine.c.e.a_2 burst;
	private final d texture;

	IntroMoveListener(IntroScene owner, org.andengine.c.e.a_2 smallExplosion, d explosionImage) {
		this.owner = owner;
		this.burst = smallExplosion;
		this.texture = explosionImage;
	}

	@Override
	public final void a(Object pItem) {
		owner.finger.a(1);
	}

	@Override
	public final void a(org.andengine.e.i.f pModifier, Object pItem) {

		// The explosion gets the explosion texture's n() together with finishListener, so
		// IntroFinishListener is the one that reacts to it next.
		burst.a(this.texture.n(), owner.finishListener);
		burst.setPosition(owner.samurai);

		owner.layer.attachChild(burst);

		owner.a_(new IntroHideTask(this));
	}
}
