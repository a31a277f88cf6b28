/*
 * Constructs the toad from the "samuraiToadAll" animation at the given position and rotation, then
 * passes the idle animation to a. If a physics world is supplied, it creates a body from the XML
 * loader with the crate fixture, registers a binding between the body and this toad, and sets the
 * body's angle from the rotation. Last, it builds a table of animation rows and registers a
 * TargetModifier whose ToadAnimationListener walks that table. Without a world only the animation
 * setup runs.
 */
package com.bratatia.ninjabees.samurai;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.andengine.utils.BodyBinding;
import com.bratatia.andengine.utils.TargetModifier;
import com.bratatia.ninjabees.PhysicsFixtures;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.a_2;

public final class SamuraiToad extends a_2 {
	public SamuraiToad(GameContext gameContext, org.andengine.d.a.a.d physicsWorld, float x, float y, float rotation) {
		super(x, y, gameContext.animations.getAnimation("samuraiToadAll"), gameContext.vertexBufferObjectManager);
		setRotation(rotation);
		// The five toad animations are looked up once and reused by every row of the table below.
		org.andengine.c.e.c STAR1_IDLE = gameContext.animations.getAnimation("samuraiToadIdle").getAnimation();
		org.andengine.c.e.c STAR1_TILT = gameContext.animations.getAnimation("samuraiToadHeadTilt").getAnimation();
		org.andengine.c.e.c STAR1_BLINK = gameContext.animations.getAnimation("samuraiToadBlink").getAnimation();
		org.andengine.c.e.c STAR1_BLINK_2 = gameContext.animations.getAnimation("samuraiToadDoubleBlink").getAnimation();
		org.andengine.c.e.c STAR1_BLINK_3 = gameContext.animations.getAnimation("samuraiToadTrippleBlink").getAnimation();
		a(STAR1_IDLE);
		if (physicsWorld != null) {
			Body samuraiToad = gameContext.xmlLoader.createBody("samuraiToad", this, physicsWorld, PhysicsFixtures.crateFixture);
			// Uses SpriteId.ENEMY1, the same id SamuraiFrog registers under.
			physicsWorld.a(BodyBinding.create(SpriteId.ENEMY1, samuraiToad, this, false));
			setRotation(rotation);
			// The body keeps its position; only its angle is replaced, using a.b(rotation).
			samuraiToad.setTransform(samuraiToad.getPosition(), org.andengine.e.h.a.b(rotation));
		}
		// Nine rows of 3 to 5 entries, each starting with the idle animation, so idle is passed
		// whenever the listener wraps to a new row.
		org.andengine.c.e.c[][] anims = new org.andengine.c.e.c[][]{new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK, STAR1_TILT, STAR1_BLINK},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK_2, STAR1_TILT, STAR1_BLINK},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_TILT, STAR1_BLINK},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_TILT, STAR1_BLINK_3},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK_3, STAR1_TILT},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK_2, STAR1_BLINK, STAR1_TILT},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK, STAR1_BLINK, STAR1_TILT},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK, STAR1_BLINK_2, STAR1_TILT, STAR1_BLINK_3},
				new org.andengine.c.e.c[]{STAR1_IDLE, STAR1_BLINK_2, STAR1_BLINK, STAR1_TILT}

		};
		// The initial target comes from a.a(1.0f, 3.0f); ToadAnimationListener sets each later
		// target the same way.
		TargetModifier blinkModifier = new TargetModifier(
		org.andengine.e.h.a.a(1.0f, 3.0f), new ToadAnimationListener(this, anims));
		blinkModifier.c();
		// Registered on this toad, so the listener's a calls act on the same entity the modifier
		// belongs to.
		registerEntityModifier(blinkModifier);
	}
}
