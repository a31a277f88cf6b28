/*
 * Ninja bee entity: a transparent parent that shows one child sprite at a time, plus a physics
 * body that starts inactive. postToUpdate starts the entrance by registering entranceModifier and
 * attaching entranceSprite with NinjaBeeEntranceChain. That chain swaps in idle02, and
 * NinjaBeeEntranceDone then swaps in idle01 and runs onFinished. applyImpulse replaces whatever is
 * shown with the jump sprite, then activates the body and sets its velocity. step and isAwake
 * together form a wall-clock timer held in readyTime.
 */
package com.bratatia.ninjabees.assets.bees;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.andengine.utils.BodyBinding;
import com.bratatia.andengine.utils.EntityPayload;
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
 * The graphical implementation for the Ninjabee.
 */
public final class NinjaBee2 extends org.andengine.c.b.h implements PhysicsEntity {
	/**
	 * Set by postToUpdate and run by NinjaBeeEntranceDone when the entrance chain ends; if it is
	 * null, nothing runs.
	 */
	Runnable onFinished = null;
	private boolean collided = false;
	protected EntityPayload listener = null;
	private final GameContext game;
	private final org.andengine.opengl.e.e vbo;
	private final org.andengine.e.c.d entranceRegion;
	/**
	 * Package-private so NinjaBeeEntranceChain can detach it; the idle sprites below are
	 * package-private for the same reason.
	 */
	final a_2 entranceSprite;

	final org.andengine.e.c.d idle01Region;
	final a_2 idle01Sprite;

	org.andengine.e.c.d idle02Region;
	a_2 idle02Sprite;

	private final org.andengine.e.c.d jumpRegion;
	private final a_2 jumpSprite;

	private final org.andengine.e.c.d collideRegion;
	private final a_2 collideSprite;

	private Body body;
	/**
	 * Starts at 0, so isAwake returns true until step is first called.
	 */
	protected long readyTime;
	private org.andengine.d.a.a.a_2 bodyLink;
	private final b_2 entranceListener;
	private final org.andengine.c.a.m entranceModifier;

	/**
	 * Construct a graphical avatar for a Ninjabee.
	 * 
	 * @param context
	 *            the GameContext to draw the NinjaBee2 with
	 * @param sprites
	 *            the physics world the Ninjabee's body is registered with
	 * @param width
	 *            passed on to the entrance modifier
	 * @param entranceTime
	 *            the x coordinate of the ninjabee
	 * @param y
	 *            the y coordinate of the ninjabee
	 */
	public NinjaBee2(GameContext context, org.andengine.d.a.a.d sprites,
			float width, float entranceTime, float y) {
		// The entranceTime argument is used as the x position, and the parent is created with size
		// 0 by 0.
		super(entranceTime, y, 0, 0, context.vertexBufferObjectManager);
		game = context;
		setAlpha(0f);
		vbo = context.activity.v();

		entranceRegion = context.animations.getAnimation("ninjaBeeEntrance");
		entranceSprite = new a_2(0, 0, entranceRegion, vbo);
		entranceSprite.setScale(1.0F);

		idle01Region = context.animations.getAnimation("ninjaBeeIdle01");
		idle01Sprite = new a_2(0, 0, idle01Region, vbo);
		idle01Sprite.setScale(1.0F);

		idle02Region = context.animations.getAnimation("ninjaBeeIdle02");
		idle02Sprite = new a_2(0, 0, idle02Region, vbo);
		idle02Sprite.setScale(1.0F);

		jumpRegion = context.animations.getAnimation("ninjaBeeJump01");
		jumpSprite = new a_2(0, 0, jumpRegion, vbo);
		jumpSprite.setScale(1.0F);
		
		collideRegion = context.animations.getAnimation("ninjaBeecollide");
		collideSprite = new a_2(0, 0, collideRegion, vbo);
		collideSprite.setScale(1.0F);

		a_(collideSprite.i());
		b_(collideSprite.j());

		setRotationCenter(r_2 * 0.5f, s * 0.5f);

		// The body is built from the "ninja" definition and marked as a bullet, so Box2D uses
		// continuous collision for it. It stays inactive until applyImpulse or another caller
		// activates it.
		body = game.xmlLoader.createBody("ninja", this, sprites,
				PhysicsFixtures.lightFixture);
		body.setBullet(true);
		body.setActive(false);
		bodyLink = BodyBinding.create(SpriteId.BEE_NINJA, body, this, true);
		sprites.a(bodyLink);

		// The listeners are built in reverse order because the chain listener needs the done
		// listener it will hand on to.
		b_2 doneListener = new NinjaBeeEntranceDone(this);
		entranceListener = new NinjaBeeEntranceChain(this, doneListener);
		entranceSprite.a(entranceRegion.n(), entranceListener);
		
		// Built once here; postToUpdate calls c() on it each time before registering it again.
		entranceModifier = new org.andengine.c.a.m(0.3F, 0.0F, 200.0f,
				width, y);
		entranceSprite.setScale(1.0F);
	}

	/**
	 * The collide sprite is swapped in only while it has no parent, so repeated calls do not
	 * restart it.
	 */
	@Override
	public void addTo(org.andengine.c.c.e pScene,
			FixedStepPhysicsWorld physics) {
		collided = true;
		if (collideSprite.getParent() == null) {
			detachChildren();
			clearEntityModifiers();
			
			attachChild(collideSprite);
			collideSprite.a(collideRegion.n());
		}
	}

	/**
	 * Always false, so this bee never starts anything on contact, unlike ShaolinMonk.
	 */
	@Override
	public boolean collidesWith(GameScene world, FixedStepPhysicsWorld physics) {
		return false;
	}

	@Override
	public Body getBody() {
		return body;
	}

	/**
	 * Clearing children and modifiers first removes any entrance or idle sprite and a running
	 * entranceModifier before the jump sprite is attached. The body is activated before its
	 * velocity is set.
	 */
	@Override
	public void applyImpulse(float vX, float vY) {
		game.audio.playEffect(SoundEffect.JUMP_NINJA);

		detachChildren();
		clearEntityModifiers();

		super.attachChild(jumpSprite);
		jumpSprite.a(jumpRegion.n());
		body.setActive(true);
		body.setLinearVelocity(vX, vY);
	}

	@Override
	public void step(long millisToStep) {
		// Uses wall-clock time. For example, step(3000) makes isAwake return true 3 s later.
		readyTime = System.currentTimeMillis() + millisToStep;
	}

	/**
	 * Each call replaces the previous onFinished. Because children and modifiers are cleared
	 * first, calling this again restarts the entrance from the beginning.
	 */
	@Override
	public void postToUpdate(Runnable onFinished) {
		this.onFinished = onFinished;
		detachChildren();
		clearEntityModifiers();

		entranceModifier.c();
		registerEntityModifier(entranceModifier);
		
		attachChild(entranceSprite);
		entranceSprite.a(entranceRegion.n(), entranceListener);
	}

	/**
	 * Example: with readyTime still 0, this is true immediately; after step(3000) it stays false
	 * for 3000 ms.
	 */
	@Override
	public boolean isAwake() {
		return System.currentTimeMillis() >= readyTime;
	}

	/**
	 * Always returns idle02Sprite, whichever sprite is currently attached.
	 */
	@Override
	public org.andengine.c.d.c getSprite() {
		return idle02Sprite;
	}
	
	/**
	 * Each state change detaches the previous sprite before attaching the next, so index 0 is the
	 * sprite now shown. Before any sprite is attached, there is no child at index 0.
	 */
	@Override
	public org.andengine.c.d.c getOverlay() {
		return (org.andengine.c.d.c)getChildByIndex(0);
	}
}
