package com.bratatia.ninjabees;

import org.andengine.b.b.b.b;

final class IntroAnimationStep5 implements Runnable {
	final IntroAnimationStep4 parent;
	
	IntroAnimationStep5(IntroAnimationStep4 parent) {
		this.parent = parent;
	}
	
	@Override
    public final void run() {
		// The camera offset is reset to 480 before the handler built with 2.0 that leads to step 6.
		GameScene.resetCameraOffset(this.parent.parent.parent.parent.game);
    	this.parent.parent.parent.parent.game.registerUpdateHandler(
    		new b(2.0f, new IntroAnimationStep6(this)));
	}
}
