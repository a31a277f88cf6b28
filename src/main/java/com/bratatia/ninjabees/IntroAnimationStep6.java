package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class IntroAnimationStep6 implements a {
	final IntroAnimationStep5 parent;
	
	IntroAnimationStep6(IntroAnimationStep5 parent) {
		this.parent = parent;
	}
	
    @Override 
    public final void a(b handler) {
        // Fourth moveCamera call: -0.4 reverses step 4's 0.4, and the last value is 0. It
        // finishes in step 7.
        this.parent.parent.parent.parent.parent.game.moveCamera(
			0.2f,
			this.parent.parent.parent.parent.parent.game.gameContext.camera.u(),
			-0.4f,
			this.parent.parent.parent.parent.parent.game.gameContext.camera.o(),
			0,
			new IntroAnimationStep7(this));
    }
}
