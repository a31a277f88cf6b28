/*
 * Runnable holding the next IntroScene and the SpriteId to record. Its run does the scene switch
 * and then the settings update, in that order.
 */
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
        // Switches to nextScene, then marks eventId's bee kind as seen.
        this.game.a(this.nextScene, false, true, true);
        // The settings key is the string form of eventId.
        this.game.gameContext.settings.markCharacterSeen(eventId.toString());
	}
}
