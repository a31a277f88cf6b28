package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class LevelSelectCallback implements org.andengine.c.e.e {
	final MainMenuScene menu;
	LevelSelectCallback(MainMenuScene menu) {
		this.menu = menu;
	}

	@Override
	public void a() {
		menu.context.audio.playEffect(SoundEffect.ITEM_SELECT);
		final SettingsDialog settingsDialog = new SettingsDialog(menu.screen, menu.context, new LevelSelectFinishedCallback(this));
		// The menu stays blocked until LevelSelectFinishedCallback.onSelected unblocks it.
		menu.setBlocked(true);
		// The settings dialog is built and slid in before menu.a receives it.
		settingsDialog.buildLayout();
        settingsDialog.refreshAndSlideIn();
		menu.a(settingsDialog, false, true, true);
	}
}
