/*
 * Shaolin monk entity, built like NinjaBee2, with an inactive body and one shown sprite at a time.
 * Its entrance starts with a cloud sprite. ShaolinEntranceCue adds the entrance sprite,
 * ShaolinEntranceChain moves on to idle2, and ShaolinEntranceDone moves on to idle1 and runs
 * onFinished. collidesWith starts a one-time split: it stops the body, overlays splitEffect on the
 * world, recentres the camera, pauses simulation and touch, and hands the earlier camera values to
 * SplitRunnable through zoomCamera. Once addTo has swapped in the collision sprite, the split can
 * no longer start.
 */
package com.bratatia.ninjabees.assets.bees;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.andengine.utils.BodyBinding;
import com.bratatia.andengine.utils.FixedStepPhysicsWorld;
import com.bratatia.andengine.utils.PhysicsEntity;
import com.bratatia.ninjabees.GameScene;
import com.bratatia.ninjabees.PhysicsFixtures;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

/**
 * A shaolin monk with the splitting ability
 */
public final class ShaolinMonk extends org.andengine.c.b.h implements PhysicsEntity {
	private final float inset = 0.1f;

	/**
	 * Stored by postToUpdate and run by ShaolinEntranceDone; if it is null, nothing runs.
	 */
	Runnable onFinished = null;
	private boolean collided = false;
	/**
	 * Set only in collidesWith and never cleared here, so a split happens at most once per monk.
	 */
	private boolean split = false;

	final GameContext game;
	private final org.andengine.opengl.e.e vbo;
	final org.andengine.e.c.d entranceRegion;
	final a_2 entranceSprite;

	private final org.andengine.e.c.d cloudRegion;
	private final a_2 cloudSprite;
	
	final org.andengine.e.c.d idle1Region;
	final a_2 idle1Sprite;

	final org.andengine.e.c.d idle2Region;
	final a_2 idle2Sprite;

	private final org.andengine.e.c.d jumpRegion;
	final a_2 jumpSprite;

	private final org.andengine.e.c.d collisionRegion;
	private final a_2 collisionSprite;

	private org.andengine.e.c.d splitRegion;
	a_2 splitSprite;
	/**
	 * Package-private, created once in the constructor and attached to the world when the split
	 * starts.
	 */
	final org.andengine.c.b.h splitEffect;

	final Body body;
	/**
	 * Starts at 0, so isAwake is true until step is called.
	 */
	protected long readyTime;
	private final org.andengine.d.a.a.a_2 bodyLink;
	final b_2 entranceListener;
	private b_2 cueListener;

	/**
	 * Construct an avatar for a shaolin monk
	 * 
	 * @param context
	 *            the GameContext to draw the Shaolin Monk with
	 * @param sprites
	 *            the physics world the monk's body is registered with
	 * @param x
	 *            the x coordinate of the monk
	 * @param y
	 *            the y coordinate of the monk
	 */
	public ShaolinMonk(GameContext context, org.andengine.d.a.a.d sprites,
			float x, float y) {
		super(x, y, 0, 0, context.vertexBufferObjectManager);
		game = context;

		setAlpha(0f);
		vbo = context.activity.v();

		entranceRegion = context.animations.getAnimation("shaolinEntrance");
		entranceSprite = new a_2(0, 0, entranceRegion, vbo);
		entranceSprite.setScale(1.0F);

		cloudRegion = context.animations.getAnimation("shaolinEntranceCloud");
		cloudSprite = new a_2(0, 0, cloudRegion, vbo);
		cloudSprite.setScale(1.0F);

		idle1Region = context.animations.getAnimation("shaolinIdle1");
		idle1Sprite = new a_2(0, 0, idle1Region, vbo);
		idle1Sprite.setScale(1.0F);

		idle2Region = context.animations.getAnimation("shaolinIdle2");
		idle2Sprite = new a_2(0, 0, idle2Region, vbo);
		idle2Sprite.setScale(1.0F);

		jumpRegion = context.animations.getAnimation("shaolinJump");
		jumpSprite = new a_2(0, 0, jumpRegion, vbo);
		jumpSprite.setScale(1.0F);

		collisionRegion = context.animations.getAnimation("shaolinCollision");
		collisionSprite = new a_2(0, 0, collisionRegion, vbo);
		collisionSprite.setScale(1.0F);

		splitRegion = context.animations.getAnimation("shaolinSplit");
		splitSprite = new a_2(0, 0, splitRegion, vbo);
		splitSprite.setScale(1.0F);

		a_(collisionSprite.i());
		b_(collisionSprite.j());

		setRotationCenter(r_2 * 0.5f, s * 0.5f);

		// The rectangle is twice the level width and twice camera.m() in size, offset by half of
		// each. Example: with a level width of 800 it spans x from -400 to 1200 once it is
		// attached to the world.
		splitEffect = new org.andengine.c.b.h(-(context.levelConfig.width * 0.5f),
				-context.camera.m(),
				context.levelConfig.width * 2f,
				context.camera.m() * 2f,
				vbo);
		splitEffect.setColor(org.andengine.e.e.a.b_3);
		splitEffect.k();
		// Standard alpha blending, so the effect's alpha controls how much of the scene shows
		// through.
		splitEffect.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		splitEffect.registerEntityModifier(new org.andengine.c.a.a(0.2f, 0, 0.5f));
		
		// The body is built from the "guru" definition but bound under SpriteId.BEE_NINJA, the
		// same id that NinjaBee2 uses.
		body = game.xmlLoader.createBody("guru", this, sprites,
				PhysicsFixtures.lightFixture);
		body.setBullet(true);
		body.setActive(false);
		bodyLink = BodyBinding.create(SpriteId.BEE_NINJA, body, this, true);
		sprites.a(bodyLink);

		// The done listener is built first because the chain listener forwards to it. cueListener
		// is attached to the cloud sprite only in postToUpdate.
		b_2 doneListener = new ShaolinEntranceDone(this);
		entranceListener = new ShaolinEntranceChain(this, doneListener);
		cueListener = new ShaolinEntranceCue(this);
		
		cloudSprite.setPosition(0, 0);
		entranceSprite.setPosition(0, 0);
		// These z-indices take effect when ShaolinEntranceCue calls sortChildren, placing the
		// cloud above the entrance sprite.
		cloudSprite.setZIndex(2);
		entranceSprite.setZIndex(1);
		entranceSprite.setScale(1.0F);
	}

	/**
	 * Removes whatever sprite and modifiers are present before showing the jump sprite, and
	 * activates the body before setting its velocity.
	 */
	@Override
	public void applyImpulse(float vX, float vY) {
		game.audio.playEffect(SoundEffect.JUMP_SHAOLIN);
		detachChildren();
		clearEntityModifiers();

		super.attachChild(jumpSprite);
		jumpSprite.a(jumpRegion.n());
		body.setActive(true);
		body.setLinearVelocity(vX, vY);
	}

	@Override
	public void step(long millisToStep) {
		readyTime = System.currentTimeMillis() + millisToStep;
	}

	/**
	 * Only the cloud is attached here; the entrance sprite is added later by cueListener.
	 */
	@Override
	public void postToUpdate(Runnable onFinished) {
		game.audio.playEffect(SoundEffect.SHAOLIN_ENTRANCE);
		this.onFinished = onFinished;
		detachChildren();
		clearEntityModifiers();

		cloudSprite.a(cloudRegion.n(), cueListener);
		attachChild(cloudSprite);
	}

	@Override
	public void addTo(org.andengine.c.c.e pScene,
			FixedStepPhysicsWorld physics) {
		// The collided flag makes this take effect only once. It also blocks collidesWith from
		// starting a split afterwards.
		if (!collided) {
			if (collisionSprite.getParent() == null) {
				collided = true;
				detachChildren();
				clearEntityModifiers();

				attachChild(collisionSprite);
				collisionSprite.a(collisionRegion.n());
			}
		}
	}

	@Override
	public boolean isAwake() {
		return System.currentTimeMillis() >= readyTime;
	}

	@Override
	public boolean collidesWith(GameScene world, FixedStepPhysicsWorld physics) {
		// A split needs three conditions: no split yet, no collision yet, and x not beyond the
		// level width. Example: with width 800, getX() of 801 returns false.
		if (!split && !collided && !(getX() > game.levelConfig.width)) {
			split = true;
			game.audio.playEffect(SoundEffect.SHAOLIN_SPLIT);
			// The body is deactivated so the monk stops moving while the split plays.
			body.setActive(false);
			detachChildren();
			// splitEffect is attached to the world rather than to the monk, so its negative
			// offsets are relative to the world.
			world.attachChild(splitEffect);
			attachChild(splitSprite);
			
			float[] sceneCenterCoordinates = getSceneCenterCoordinates();
			// These camera values are read before camera.a recentres on the monk and are passed on
			// to SplitRunnable.
			float prevZoom = game.camera.o();
			float prevSpeed = game.camera.p();
			float delay = game.camera.u();
			final float spinDelay = 0.4f;
			game.camera.a(sceneCenterCoordinates[0], sceneCenterCoordinates[1]);
			// Simulation and touch stay disabled here; this method does not turn them back on.
			world.setSimulationRunning(false);
			world.setTouchEnabled(false);
			world.zoomCamera(0.2f, delay, spinDelay, new SplitRunnable(this, world, physics, prevZoom, prevSpeed));
			// Returns true only on the call that starts the split; every later call falls through
			// to false.
			return true;
		}
		
		return false;
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public org.andengine.c.d.c getSprite() {
		// Always idle2Sprite, regardless of which sprite is attached.
		return idle2Sprite;
	}

	@Override
	public org.andengine.c.d.c getOverlay() {
		// Index 0 is the currently shown sprite, since each state change clears children before
		// attaching another.
		return (org.andengine.c.d.c)getChildByIndex(0);
	}

}
