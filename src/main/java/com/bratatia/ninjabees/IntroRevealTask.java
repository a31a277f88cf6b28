/*
 * Queued by IntroRevealListener, this moves the intro from the finger on to the end marker and its
 * trail.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class IntroRevealTask implements Runnable {
	final IntroRevealListener host;
	private final org.andengine.c.a.i modifier;
	private final c updater;

	IntroRevealTask(IntroRevealListener host, org.andengine.c.a.i pathModifier, c trailRenderer) {
		this.host = host;
		this.modifier = pathModifier;
		this.updater = trailRenderer;
	}

	@Override
	public final void run() {
		// hide the finger, send the end marker along its path and start drawing the trail
		host.owner.finger.setVisible(false);
		// The same modifier object serves every run, and c() is called on it before each
		// registration.
		modifier.c();
		host.owner.endMarker.registerEntityModifier(modifier);
		host.owner.endMarker.a(host.owner.endTexture.n());
		host.owner.layer.attachChild(host.owner.endMarker);
		host.owner.goalMarker.detachSelf();
		
		// IntroFinishTask unregisters this same updater after the explosion's listener fires.
		host.owner.registerUpdateHandler(updater);
	}
}
