/*
 * Maps each level-menu action to a task run through game.runNow. Resume uses ShowHudTask, reload
 * uses ExitTask, select uses ShowProgressTask, and next uses RetryTask.
 */
package com.bratatia.ninjabees;

final class GameEventHandler implements LevelMenuListener {
	final GameScene game;
	
	GameEventHandler(GameScene game) {
		this.game = game;
	}
	
	@Override
	public final void onResume() {
		this.game.runNow(new ShowHudTask(this));
	}
	
	@Override
	public final void onReload() {
		this.game.runNow(new ExitTask(this));
	}		
	
	@Override
	public final void onSelect() {
		this.game.runNow(new ShowProgressTask(this));
	}
	
	@Override
	public final void onNext() {
		this.game.runNow(new RetryTask(this));
	}
}
