/*
 * Second link of SumoEnemy's entrance chain: when a(a_2) fires, it swaps idle2 for idle1 at the
 * origin and starts idle1 with SumoSoundListener, whose index callbacks play thuds. It then runs
 * finishCallback if one is set.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class SumoLandListener implements b_2 {
	final SumoEnemy sumo;
	private final b_2 soundListener;

	SumoLandListener(final SumoEnemy sumo, final b_2 soundListener) {
		this.sumo = sumo;
		this.soundListener = soundListener;
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {
		this.sumo.idle2Sprite.detachSelf();
		this.sumo.idle1Sprite.setPosition(0.0F, 0.0F);
		this.sumo.idle1Sprite.a(
				this.sumo.idle1Texture.n(),
				soundListener);
		this.sumo.attachChild(this.sumo.idle1Sprite);
		if (this.sumo.finishCallback != null) {
			this.sumo.finishCallback.run();
		}
	}

	@Override
	public final void a(final int pOldSpriteIndexResource) {
	}
}
