/*
 * Sumo enemy: a physics entity built like NinjaBee, with entrance, idle and jump sprites plus
 * landing-cloud, collision-cloud and explosion sprites. Its entrance chain runs SumoCloudListener,
 * then SumoLandListener, then SumoSoundListener, and SumoLandListener runs finishCallback.
 * applyImpulse launches the body. collidesWith sets a fixed velocity until the first addTo, and
 * addTo plays the thud and collision cloud only once.
 */
package com.bratatia.ninjabees.assets.bees;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.ninjabees.GameScene;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

public final class SumoEnemy extends org.andengine.c.b.h implements
		com.bratatia.andengine.utils.PhysicsEntity {

	/**
	 * Set by postToUpdate and run by SumoLandListener; unlike in NinjaBee, applyImpulse does not
	 * clear it.
	 */
	Runnable finishCallback = null;
	/**
	 * Millisecond deadline from step; it starts at 0, so a new sumo is awake at once.
	 */
	protected long timeoutAt;
	protected com.bratatia.andengine.utils.EntityPayload payload = null;
	/**
	 * Set by the first addTo; it blocks later thuds and clouds in addTo and stops collidesWith
	 * from setting the velocity.
	 */
	private boolean thudPlayed = false;
	private final com.bratatia.ninjabees.assets.GameContext game;
	private final org.andengine.opengl.e.e vertexBufferManager;
	private final org.andengine.e.c.d entranceTexture;
	final a_2 entranceSprite;
	final org.andengine.e.c.d idle1Texture;
	final a_2 idle1Sprite;
	org.andengine.e.c.d idle2Texture;
	a_2 idle2Sprite;
	private final org.andengine.e.c.d jumpTexture;
	private final a_2 jumpSprite;
	final org.andengine.e.c.d landingCloudTexture;
	final a_2 landingCloudSprite;
	private org.andengine.e.c.d collisionCloudTexture;
	private org.andengine.c.e.a_2 collisionCloudSprite;
	private final org.andengine.e.c.d explosionTexture;
	private final org.andengine.c.e.a_2 explosionSprite;
	private com.badlogic.gdx.physics.box2d.Body body;
	private org.andengine.d.a.a.a_2 ninjaBeeController;
	private final b_2 cloudListener;
	private final org.andengine.c.a.m jumpModifier;

	public SumoEnemy(
			final com.bratatia.ninjabees.assets.GameContext ctx,
			final org.andengine.d.a.a.d world, final float totalJump,
			final float rightEnd, final float ground) {
		super(rightEnd, ground, 0.0f, 0.0f, ctx.vertexBufferObjectManager);

		this.game = ctx;
		this.setAlpha(0.0f);
		this.vertexBufferManager = ctx.activity.v();
		entranceTexture = ctx.animations.getAnimation("sumoEntrance");
		this.entranceSprite = new a_2(0.0F, 0.0F,
				entranceTexture, this.vertexBufferManager);
		this.entranceSprite.setScale(1.0F);
		idle1Texture = ctx.animations.getAnimation("sumoIdle1");
		idle1Sprite = new a_2(0.0F, 0.0F,
				this.idle1Texture, this.vertexBufferManager);
		this.idle1Sprite.setScale(1.0F);
		idle2Texture = ctx.animations.getAnimation("sumoIdle2");
		idle2Sprite = new a_2(0.0F, 0.0F,
				this.idle2Texture, this.vertexBufferManager);
		this.idle2Sprite.setScale(1.0F);
		jumpTexture = ctx.animations.getAnimation("sumoJump");
		jumpSprite = new a_2(0.0F, 0.0F,
				this.jumpTexture, this.vertexBufferManager);
		this.jumpSprite.setScale(1.0F);
		landingCloudTexture = (ctx.animations.getAnimation("landingCloud"));
		landingCloudSprite = new org.andengine.c.e.a_2(
				0.0F, 0.0F, this.landingCloudTexture, this.vertexBufferManager);
		// Both clouds are drawn at double scale; the other sprites use scale 1.
		this.landingCloudSprite.setScale(2.0F);
		collisionCloudTexture = (ctx.animations.getAnimation("collisionCloud"));
		this.collisionCloudSprite = new org.andengine.c.e.a_2(
				0.0F, 0.0F, this.collisionCloudTexture, this.vertexBufferManager);
		this.collisionCloudSprite.setScale(2.0F);
		this.explosionTexture = (ctx.animations.getAnimation("smallExplosion"));
		this.explosionSprite = new org.andengine.c.e.a_2(
				0.0F, 0.0F, this.explosionTexture, this.vertexBufferManager);
		this.explosionSprite.setScale(1.0F);
		this.a_( this.jumpSprite.i());
		this.b_( this.jumpSprite.j());
		this.setRotationCenter(r_2 * 0.5F, s * 0.5F);
		body = this.game.xmlLoader.createBody("sumo",
				this, world,
				com.bratatia.ninjabees.PhysicsFixtures.lightFixture);
		// Like NinjaBee, the body uses bullet collision and stays inactive until applyImpulse.
		body.setBullet(true);
		body.setActive(false);
		this.ninjaBeeController = com.bratatia.andengine.utils.BodyBinding.create(
				com.bratatia.ninjabees.assets.SpriteId.BEE_NINJA, body, this, true);
		world.a(this.ninjaBeeController);
		// The chain is built back to front because each listener needs the next: cloud, then land,
		// then sound.
		b_2 jumpSoundListener = new com.bratatia.ninjabees.assets.bees.SumoSoundListener(
				this, ctx);
		b_2 sumoLandListener = new com.bratatia.ninjabees.assets.bees.SumoLandListener(
				this, jumpSoundListener);
		cloudListener = new com.bratatia.ninjabees.assets.bees.SumoCloudListener(
				this, ctx, sumoLandListener);
		// The entrance sprite is started here unattached; postToUpdate attaches it and restarts it
		// with cloudListener.
		this.entranceSprite
				.a(entranceTexture.n(),
						cloudListener);
		jumpModifier = new org.andengine.c.a.m(
				0.3F, 0.0F, 200.0F, totalJump, ground);
		this.entranceSprite.setScale(1.0F);
	}

	@Override
	public final void applyImpulse(final float vx, final float vy) {
		game.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.JUMP_SUMO);
		this.detachChildren();
		this.clearEntityModifiers();
		this.attachChild(jumpSprite);
		this.jumpSprite
				.a(jumpTexture.n());
		this.body.setActive(true);
		this.body.setLinearVelocity(vx, vy);
		}

	@Override
	public final void step(final long delay) {
		// For example, step(5000) at time T keeps isAwake false until T + 5000.
		timeoutAt = System.currentTimeMillis() + delay;
	}

	@Override
	public final void postToUpdate(final Runnable r) {
		finishCallback = r;
		this.detachChildren();
		this.clearEntityModifiers();
		jumpModifier.c();
		this.registerEntityModifier(jumpModifier);
		this.attachChild(entranceSprite);
		this.entranceSprite.a(entranceTexture.n(),
				cloudListener);
	}

	@Override
	public final void addTo(final org.andengine.c.c.e game,
			final com.bratatia.andengine.utils.FixedStepPhysicsWorld physicsWorld) {
		if (!thudPlayed) {
			this.game.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.THUD2);
			thudPlayed = true;
			this.setUserData(null);
			final float[] landingCoords = this.jumpSprite.getSceneCenterCoordinates();
			collisionCloudSprite.setPosition(landingCoords[0] - 50, landingCoords[1] - 30);
			collisionCloudSprite.a(
					landingCloudTexture.n(),
					com.bratatia.ninjabees.assets.LevelIo.getListener());
			game.attachChild(collisionCloudSprite);
			// The second value, 20, is twice the 10 used at landing in SumoCloudListener.
			this.game.camera.c(0.3f, 20);
		}
	}

	@Override
	public final boolean isAwake() {
		return System.currentTimeMillis() >= this.timeoutAt;
	}

	@Override
	public final boolean collidesWith(
			final GameScene game,
			final com.bratatia.andengine.utils.FixedStepPhysicsWorld physicsWorld) {
		boolean result = false;
		if (!this.thudPlayed) {
			// The Vector2 comes from a_2.a(0, 15) and is handed back through a_2.a(vel) after
			// setLinearVelocity has read it.
			final Vector2 vel = org.andengine.d.a.a.a.a_2.a(0, 15.0f);
			this.body.setLinearVelocity(vel);
			org.andengine.d.a.a.a.a_2.a(vel);
			result = true;
		}
		return result;
	}

	@Override
	public final Body getBody() {
		return this.body;
	}

	@Override
	public final org.andengine.c.d.c getSprite() {
		// Returns idle2Sprite whichever sprite is attached at the time.
		return this.idle2Sprite;
	}

	@Override
	public final org.andengine.c.d.c getOverlay() {
		// Child 0 is the sprite attached after the last detachChildren or swap, e.g. jumpSprite
		// right after applyImpulse.
		return (org.andengine.c.d.c) this
				.getChildByIndex(0);
	}

}
