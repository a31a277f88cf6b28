package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Menu item callback that plays the select sound and then slides the scene out; OpenScenesRunnable
 * runs once the slide ends.
 */
final class ItemSelectCallback implements org.andengine.c.e.e {

	final LevelSelectScene scene;

	ItemSelectCallback(LevelSelectScene scene) {
		this.scene = scene;
	}

	@Override
	public void a() {

		scene.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
		scene.slideOut(new OpenScenesRunnable(this));
	}
}
