/*
 * Listener on the roundhouse sprite. Its int callback plays the spin-kick sound again when it
 * receives index 1, a second play after the one in NinjaBeeSpinKickRunnable; the a(a_2) callback
 * does nothing.
 */
package com.bratatia.ninjabees.assets.bees;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class SpinKickListener implements b_2 {
	final NinjaBeeSpinKickRunnable spinKick;

	SpinKickListener(final NinjaBeeSpinKickRunnable spinKick) {
		this.spinKick = spinKick;
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {

	}

	@Override
	public final void a(final int pOldSpriteIndexResource) {
		if (pOldSpriteIndexResource == 1) {
			this.spinKick.ninja.game.audio
					.playEffect(com.bratatia.ninjabees.assets.SoundEffect.SPIN_KICK);
		}
	}
}
