/*
 * Update handler that counts frames and acts on the eleventh update, because frameCount must
 * exceed 10. It shows effectType as points at the body, removes the body if its user data is null,
 * and unregisters itself.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.b.b.c;

final class ExplosionEffectUpdater implements c {
	final GameScene game;
	private final float effectType;
	private final Body body;
	private int frameCount;
	
	ExplosionEffectUpdater(GameScene game, float effectType, Body body) {
		this.game = game;
		this.effectType = effectType;
		this.body = body;
		this.frameCount = 0;
	}
	
	@Override
	public final void onUpdate(float pSecondsElapsed) {
		++frameCount;
		if (frameCount > 10) {
			// Body coordinates are multiplied by 112, so a body at (2.5, 1) shows its points at
			// (280, 112). effectType is truncated by the int cast, so 500.7 shows 500.
			this.game.scoreDisplay.showPoints((int)this.effectType, this.body.getPosition().x * 112, this.body.getPosition().y * 112);
			// Bodies whose user data was cleared are removed here.
			if (this.body.getUserData() == null) {
				GameScene.removeBody(this.game, this.body);
			}
			this.game.unregisterUpdateHandler(this);
		}
	}
	
	@Override
	public final void reset() {
	}
}
