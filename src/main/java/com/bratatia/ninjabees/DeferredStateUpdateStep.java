/*
 * Inner step of DeferredStateUpdate: it reaches the game through its parent and calls s() on it.
 */
package com.bratatia.ninjabees;

final class DeferredStateUpdateStep implements Runnable {
	final DeferredStateUpdate parent;
	
	DeferredStateUpdateStep(DeferredStateUpdate parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		this.parent.game.s();
	}
}
