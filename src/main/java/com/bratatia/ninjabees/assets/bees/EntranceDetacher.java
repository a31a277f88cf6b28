/*
 * Runnable that detaches the hitArea reached through starter's entrance, flight, spinKick and
 * ninja chain.
 */
package com.bratatia.ninjabees.assets.bees;

final class EntranceDetacher implements Runnable {
	final EntranceStarter starter;

	EntranceDetacher(EntranceStarter starter) {
		this.starter = starter;
	}

	@Override
	public void run() {
		starter.entrance.flight.spinKick.ninja.hitArea.detachSelf();
	}
}
