/*
 * Moves the KamikazeBee's explosion sprite to endMarker, starts it with the explosion texture's
 * n() value and attaches it to frame. It is the run action of the transition built in
 * KamikazeBee.createMoveModifier.
 */
package com.bratatia.ninjabees.assets.bees;

final class KamikazeExplosionRunnable implements Runnable {
	final KamikazeBee kamikaze;

	KamikazeExplosionRunnable(final KamikazeBee kamikaze) {
		this.kamikaze = kamikaze;
	}

	@Override
	public final void run() {
		kamikaze.explosionSprite
				.setPosition(kamikaze.endMarker);
		this.kamikaze.explosionSprite
				.a(kamikaze.explosionTexture.n());
		kamikaze.frame
				.attachChild(kamikaze.explosionSprite);
	}
}
