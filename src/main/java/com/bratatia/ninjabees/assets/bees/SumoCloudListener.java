/*
 * First link of SumoEnemy's entrance chain. When a(a_2) fires, it swaps the entrance sprite for
 * idle2 at the origin and starts idle2 with SumoLandListener. When the int callback receives 5, it
 * plays THUD1, starts the landing cloud with LevelIo's listener and calls camera.c(0.3, 10).
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class SumoCloudListener implements b_2 {
	final SumoEnemy sumo;
	private final com.bratatia.ninjabees.assets.GameContext game;
	private final b_2 landListener;

	SumoCloudListener(final SumoEnemy sumo,
	                  final com.bratatia.ninjabees.assets.GameContext session, final b_2 sumoLandListener) {
		this.sumo = sumo;
		this.game = session;
		this.landListener = sumoLandListener;
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {
		this.sumo.entranceSprite.detachSelf();
		this.sumo.idle2Sprite.setPosition(0.0F, 0.0F);
		this.sumo.idle2Sprite.a(
				this.sumo.idle2Texture.n(),
				landListener);
		this.sumo.attachChild(this.sumo.idle2Sprite);
	}

	@Override
	public final void a(final int pOldSpriteIndexResource) {
		// Only index 5 triggers the thud, cloud and camera call; other indices pass through.
		if (pOldSpriteIndexResource == 5) {
			game.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.THUD1);
			// The offset is relative to the sumo, because the cloud is attached as its child;
			// postToUpdate's detachChildren removes it again.
			this.sumo.landingCloudSprite.setPosition(-15.0F, 20.0F);
			this.sumo.landingCloudSprite.a(
					sumo.landingCloudTexture.n(),
					com.bratatia.ninjabees.assets.LevelIo.getListener());
			this.sumo.attachChild(this.sumo.landingCloudSprite);
			game.camera.c(0.3f, 10.0f);
		}
	}
}
