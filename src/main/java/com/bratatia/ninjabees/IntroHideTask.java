/*
 * Detaches the samurai and the end marker. IntroMoveListener queues this right after it attaches
 * the explosion.
 */
package com.bratatia.ninjabees;

final class IntroHideTask implements Runnable {
	final IntroMoveListener host;

	IntroHideTask(IntroMoveListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.owner.samurai.detachSelf();
		host.owner.endMarker.detachSelf();
	}
}
