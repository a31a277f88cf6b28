/*
 * Runs after the zoom-in started by NinjaBee.collidesWith. It puts the ninja to sleep for 13000 ms
 * through step, moves it under the GameScene, plays the spin-kick sound and starts the roundhouse
 * sprite with SpinKickListener. It then registers a modifier whose listener,
 * SpinKickFlightListener, zooms back out.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class NinjaBeeSpinKickRunnable implements Runnable {
	final NinjaBee ninja;
	private final GameScene game;
	private final float x;
	private final float y;

	NinjaBeeSpinKickRunnable(final NinjaBee ninja,final GameScene game,
	                         final float x, final float y) {
		this.ninja = ninja;
		this.game = game;
		this.x = x;
		this.y = y;
	}

	@Override
	public final void run() {
		this.ninja.step(13000);
		// Detaching first takes the ninja off its old parent before it is reattached directly
		// under the scene.
		this.ninja.detachSelf();
		this.game.attachChild(this.ninja);
		this.ninja.game.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.SPIN_KICK);
		this.ninja.roundhouseSprite.a(
						this.ninja.roundhouseTexture.n(),
						new SpinKickListener(this));
		this.ninja.roundhouseSprite.registerEntityModifier(new org.andengine.c.a.d(
				2.0F, new SpinKickFlightListener(this, this.x, this.y, this.game)));
	}
}
