/*
 * Run action that SumoDive.createMoveModifier hands to createTransition; its run body is empty.
 */
package com.bratatia.ninjabees.assets.bees;

final class SumoDiveEndAction implements Runnable {
	final SumoDive dive;

	SumoDiveEndAction(final SumoDive dive) {
		this.dive = dive;
	}

	@Override
	public final void run() {
	}
}
