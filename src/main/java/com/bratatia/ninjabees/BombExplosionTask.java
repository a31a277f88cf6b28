/*
 * Runs the explosion for one bomb body. It finds the body's sprite through physicsWorld and places
 * a "largeExplosion" animated sprite on that sprite in gameLayer. It then plays the bomb sound and
 * applies an explosion around the body using levelConfig's bombDistance and bombStrength.
 */
package com.bratatia.ninjabees;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.d.b;
import org.andengine.e.c.d;

import com.bratatia.ninjabees.assets.LevelIo;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.assets.SpriteId;

final class BombExplosionTask implements Runnable {
	final GameScene game;
	private final Body body;
	
	BombExplosionTask(GameScene game, Body body) {
		this.game = game;
		this.body = body;
	}
	
	@Override
	public final void run() {
        // play the explosion animation at the body's sprite
		b sprite = this.game.physicsWorld.b().c(this.body);
		float x = sprite.getX();
		float y = sprite.getY();
		
		org.andengine.opengl.d.d.b explosionTexture = this.game.gameContext.loader.getTextureRegion(SpriteId.BANG);
		org.andengine.c.e.j bangMarker = new org.andengine.c.e.j(x, y, explosionTexture, this.game.vertexBufferManager);
		bangMarker.setScale(0);
		
		d explosionAnimation = this.game.gameContext.animations.getAnimation("largeExplosion");
		org.andengine.c.e.a_2 explosionSprite = new org.andengine.c.e.a_2(
			0.0F,
 			0.0F,
 			explosionAnimation,
 			this.game.vertexBufferManager);
		explosionSprite.setPosition(sprite);
		explosionSprite.a(explosionAnimation.n(), LevelIo.getListener());
		this.game.gameLayer.attachChild(explosionSprite);
 		
 		// add bang sound
 		this.game.gameContext.audio.playEffect(SoundEffect.BOMB);
 		
 		this.game.physicsWorld.applyExplosion(this.body, this.game.levelConfig.bombDistance, this.game.levelConfig.bombStrength);
 		// The sprite is hidden and the body is deactivated only after the explosion is applied.
 		// Box2D leaves an inactive body out of simulation and contacts, and
 		// GameContactListener.postSolve also skips any pair with an inactive body.
 		sprite.setVisible(false);
 		this.body.setActive(false);
	}                
}
