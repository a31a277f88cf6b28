/*
 * Last step of the spin-kick camera sequence: it registers a modifier built from 0.5, 0.5 and an
 * EntranceStarter on the ninja's hitArea. The ninja is reached through the flight listener and its
 * spin kick.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class SpinKickReturnRunnable implements Runnable {
	final SpinKickFlightListener flight;
	private final GameScene game;

	SpinKickReturnRunnable(final SpinKickFlightListener flight,final GameScene game) {
		this.flight = flight;
		this.game = game;
	}

	@Override
	public final void run() {
		this.flight.spinKick.ninja.hitArea
				.registerEntityModifier(new org.andengine.c.a.a(0.5F, 0.5F,
						new com.bratatia.ninjabees.assets.bees.EntranceStarter(this, game)));
	}
}
