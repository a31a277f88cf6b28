/*
 * Brings the intro back to its start state after the explosion. It attaches the OK target to the
 * frame once, calls setupSprites again, removes the explosion and stops the trail updater.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class IntroFinishTask implements Runnable {
	final IntroFinishListener parent;
	private final org.andengine.c.e.h target;
	private final org.andengine.c.e.a_2 burst;
	private final c updater;

	IntroFinishTask(IntroFinishListener parent, org.andengine.c.e.h target, org.andengine.c.e.a_2 smallExplosion,
			c updater) {
		this.parent = parent;
		this.target = target;
		this.burst = smallExplosion;
		this.updater = updater;
	}

	@Override
	public final void run() {
		// The null-parent check limits attaching the target and passing it to a to the first run;
		// later runs skip both.
		if (this.target.getParent() == null) {
			parent.owner.frame.attachChild(target);
			parent.owner.a(this.target);
		}

		parent.owner.setupSprites();
		this.burst.detachSelf();
		// With this updater removed, LevelTrailUpdater adds no more dots until IntroRevealTask
		// registers it again.
		parent.owner.unregisterUpdateHandler(this.updater);
	}
}
