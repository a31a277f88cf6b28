/*
 * Last link of the intro chain, passed to moveCamera by step 6. It starts the simulation and then
 * enables touch.
 */
package com.bratatia.ninjabees;

final class IntroAnimationStep7 implements Runnable {
	final IntroAnimationStep6 parent;
	
	IntroAnimationStep7(IntroAnimationStep6 parent) {
		this.parent = parent;
	}
	
	@Override
    public final void run() {
        this.parent.parent.parent.parent.parent.parent.game.setSimulationRunning(true);
        this.parent.parent.parent.parent.parent.parent.game.setTouchEnabled(true);            		
	}
}
