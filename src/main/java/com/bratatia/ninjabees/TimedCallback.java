/*
 * Modifier built with 2, 0 and 1 whose c override runs onComplete. When onComplete is null, c does
 * nothing.
 */
package com.bratatia.ninjabees;

import org.andengine.c.a.a;

final class TimedCallback extends a {
    final GameScene game;
	private final Runnable onComplete;
	
	TimedCallback(GameScene game, Runnable onComplete) {
		super(2f, 0f, 1f);
		this.game = game;
		this.onComplete = onComplete;
	}
	
    @Override
	protected final void c(Object item) {
		if (this.onComplete != null) {
			this.onComplete.run();
		}
	}    
}
