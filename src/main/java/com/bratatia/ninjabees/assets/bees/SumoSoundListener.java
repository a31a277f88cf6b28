/*
 * Listener on idle1: its int callback plays THUD1 for indices 10 and 26 and calls camera.c(0.1, 1)
 * for indices 12 and 28. Other indices do nothing.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class SumoSoundListener implements b_2 {
	final SumoEnemy sumo;
	private final com.bratatia.ninjabees.assets.GameContext game;

	SumoSoundListener(final SumoEnemy sumo, com.bratatia.ninjabees.assets.GameContext game) {
		this.sumo = sumo;
		this.game = game;
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {}

	@Override
	public final void a(final int pOldSpriteIndexResource) {
		// Each thud index is followed two indices later by its camera call, e.g. 10 then 12.
		switch (pOldSpriteIndexResource) {
		case 10:
		case 26:
			game.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.THUD1);
			break;
		case 12:
		case 28:
			game.camera.c(0.1f,1.0f);
			break;
		}
	}
}
