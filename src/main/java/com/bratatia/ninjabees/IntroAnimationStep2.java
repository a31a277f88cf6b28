/*
 * Continuation of IntroAnimation's camera move: it registers a new b handler built with 1.0 that
 * leads to IntroAnimationStep3.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.b.b;

final class IntroAnimationStep2 implements Runnable {
	final IntroAnimation parent;
	
	IntroAnimationStep2(IntroAnimation parent) {
		this.parent = parent;
	}
	
	@Override
    public final void run() {
    	this.parent.game.registerUpdateHandler(
			new b(1.0f, new IntroAnimationStep3(this)));
    }
}
