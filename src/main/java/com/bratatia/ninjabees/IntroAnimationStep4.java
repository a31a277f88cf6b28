/*
 * Runnable passed to moveCamera by IntroAnimationStep3. It starts the next camera move and hands
 * IntroAnimationStep5 on. Its parent chain runs back through steps 3 and 2 to IntroAnimation,
 * which holds the game.
 */
package com.bratatia.ninjabees;

final class IntroAnimationStep4 implements Runnable {
	final IntroAnimationStep3 parent;
	
	IntroAnimationStep4(IntroAnimationStep3 parent) {
		this.parent = parent;
	}
	
	@Override
    public final void run() {
		// Third moveCamera call; it passes -worldWidth where step 1 passed worldWidth.
		this.parent.parent.parent.game.moveCamera(
			0.3f,
			this.parent.parent.parent.game.gameContext.camera.u(),
			0.4f,
	        this.parent.parent.parent.game.gameContext.camera.o(), 
	        -this.parent.parent.parent.game.worldWidth, 
	        new IntroAnimationStep5(this));
	}
}
