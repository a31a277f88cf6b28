/*
 * First link of NinjaBee's entrance chain: when a(a_2) fires, it replaces the entrance sprite with
 * idle02 reset to the origin. It starts idle02 with NinjaBeeIdleListener, which carries out the
 * next step.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class NinjaBeeSwitchListener implements b_2 {
	final NinjaBee ninja;
	private final b_2 idleListener;

	NinjaBeeSwitchListener(final NinjaBee ninja, final b_2 idleListener) {
		this.ninja = ninja;
		this.idleListener = idleListener;
	}

	@Override
	public final void a(final int pOldSpriteIndexResource) {
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {
		this.ninja.entranceSprite.detachSelf();
		this.ninja.idle02Sprite.setPosition(0.0F, 0.0F);
		this.ninja.idle02Sprite.a(
				this.ninja.idle02Texture.n(),
				idleListener);
		this.ninja.attachChild(this.ninja.idle02Sprite);
	}
}
