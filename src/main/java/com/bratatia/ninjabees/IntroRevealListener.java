/*
 * Listener on segment2. One callback calls the finger's a with 1 and shows the finger. The other
 * queues an IntroRevealTask carrying the path modifier and the trail updater.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class IntroRevealListener implements org.andengine.c.a.j {
	final IntroScene owner;
	private final org.andengine.c.a.i modifier;
	private final c updater;

	IntroRevealListener(IntroScene owner, org.andengine.c.a.i pathModifier, c trailRenderer) {
		this.owner = owner;
		this.modifier = pathModifier;
		this.updater = trailRenderer;
	}

	@Override
	public final void a(Object pItem) {
		owner.finger.a(1);
		owner.finger.setVisible(true);
	}

	@Override
	public final void a(org.andengine.e.i.f pModifier, Object pItem) {
		owner.a_(new IntroRevealTask(this, modifier, updater));
	}
}
