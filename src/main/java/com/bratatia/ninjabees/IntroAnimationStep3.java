package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class IntroAnimationStep3 implements a {
	final IntroAnimationStep2 parent;
	
	IntroAnimationStep3(IntroAnimationStep2 parent) {
		this.parent = parent;
	}
	
    @Override 
    public final void a(b handler) {  
        // Second moveCamera call: 0.2 and -0.2 where step 1 used 0.3 and 0.2, and 0 where step
        // 1 used worldWidth.
        this.parent.parent.game.moveCamera(
    		0.2f, 
    		this.parent.parent.game.gameContext.camera.u(),
    		-0.2f,
    		this.parent.parent.game.gameContext.camera.o(),
    		0,
    		new IntroAnimationStep4(this));
    }
}
