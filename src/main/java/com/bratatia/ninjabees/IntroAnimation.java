/*
 * First link of the intro chain: it calls moveCamera with worldWidth and passes
 * IntroAnimationStep2 as the continuation, which leads on through steps 3 to 7.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class IntroAnimation implements a {
	final GameScene game;
	
	IntroAnimation(GameScene game) {
		this.game = game;
	}
	
    @Override 
    public final void a(b handler) {
    	this.game.moveCamera(
			0.3f,
			this.game.gameContext.camera.u(),
			0.2f,
			this.game.gameContext.camera.o(),
			this.game.worldWidth,
			new IntroAnimationStep2(this));
    }
}
