package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SpriteId;

final class SceneTransitionTask implements Runnable {
	final GameScene game;
	private final IntroScene nextScene;
	private final SpriteId eventId;
	
	SceneTransitionTask(GameScene game, IntroScene nextScene, SpriteId eventId) {
		this.game = game;
		this.nextScene = nextScene;
		this.eventId = eventId;
	}
	
	@Override
	public final void run() {
        // Switches to nextScene, then logs an event made of "5_" followed by eventId's text.
        this.game.a(this.nextScene, false, true, true);
        this.game.gameContext.settings.logEvent("5_" + eventId.toString());
	}
}
