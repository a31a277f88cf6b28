package com.bratatia.ninjabees;

final class DelayedTaskRunner implements Runnable {
	final DelayedTask handler;
	
	DelayedTaskRunner(DelayedTask handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		// A Reload (readyToPlay false) skips the intro pan, whose end enables touch; the ticker
		// then loads the first bee either way.
		if (!this.handler.game.readyToPlay) {
			this.handler.game.setTouchEnabled(true);
		}
		this.handler.game.registerTicker();
		// abilityAction is queued and then cleared, so each action runs once.
		if (this.handler.game.abilityAction != null) {
			this.handler.game.runNow(this.handler.game.abilityAction);
			GameScene.clearAbilityAction(this.handler.game);
		}
	}
}
