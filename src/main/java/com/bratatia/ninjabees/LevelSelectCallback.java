package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class LevelSelectCallback implements org.andengine.c.e.e {
	final MainMenuScene menu;
	LevelSelectCallback(MainMenuScene menu) {
		this.menu = menu;
	}

	@Override
	public void a() {
		menu.game.audio.playEffect(SoundEffect.ITEM_SELECT);
		final LevelBrowserScene levelSelectScene = new LevelBrowserScene(menu.host, menu.game, new LevelSelectFinishedCallback(this));
		// The menu stays blocked until LevelSelectFinishedCallback.onClosed unblocks it.
		menu.setBlocked(true);
		// The browser is built and started before menu.a receives it.
		levelSelectScene.build();
        levelSelectScene.start();
		menu.a(levelSelectScene, false, true, true);
	}
}
