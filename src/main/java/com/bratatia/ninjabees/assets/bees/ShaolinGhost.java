/*
 * A ghost copy of the Shaolin bee, created during a split with its own inactive Box2D body. The
 * constructor registers moveModifier, which runs 0.2 s from startX to x and then the given
 * callback through RunnableModifierListener, while the split sprite blinks. launch later swaps in
 * the collision animation and gives the body the velocity saved at construction. The hooks for
 * impulse, posting and adding are empty, so launch is the only way it starts moving, and
 * collidesWith reports a collision with no side effects.
 */
package com.bratatia.ninjabees.assets.bees;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.andengine.utils.BodyBinding;
import com.bratatia.andengine.utils.FixedStepPhysicsWorld;
import com.bratatia.andengine.utils.PhysicsEntity;
import com.bratatia.ninjabees.GameScene;
import com.bratatia.ninjabees.PhysicsFixtures;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.e.a_2;

/**
 * Ghost copy that the Shaolin bee leaves behind when it splits.
 */
public final class ShaolinGhost extends org.andengine.c.b.h implements PhysicsEntity {

  /**
   * Time in milliseconds at which this bee's sleep ends.
   */
  private long expireTime;

  private final GameContext context;
  /**
   * Saved here and applied only in launch.
   */
  private final float velocityX;
  private final float velocityY;

  private final org.andengine.opengl.e.e vertexBufferObject;

  private final org.andengine.e.c.d splitTexture;
  private final a_2 splitSprite;

  private final org.andengine.e.c.d collisionTexture;
  private final a_2 collisionSprite;

  private Body body;
  private org.andengine.d.a.a.a_2 physicsConnector;

  private org.andengine.c.a.n moveModifier;

  public ShaolinGhost(final GameContext context, final org.andengine.d.a.a.d physicsWorld, 
      float startX, float x, float y, float vx,
      float vy, Runnable callback) {
    super(x, y, 0, 0, context.vertexBufferObjectManager);
    this.context = context;
    velocityX = vx;
    velocityY = vy;
    setAlpha(0f);

    vertexBufferObject = context.activity.v();

    collisionTexture = context.animations.getAnimation("shaolinCollisionGhost");
    collisionSprite = new a_2(0, 0, collisionTexture, vertexBufferObject);
    collisionSprite.setScale(1f);

    splitTexture = context.animations.getAnimation("shaolinSplitGhost");
    splitSprite = new a_2(0, 0, splitTexture, vertexBufferObject);
    splitSprite.setScale(1f);

    a_(collisionSprite.i());
    b_(collisionSprite.j());
    setRotationCenter(r_2 * 0.5f, s * 0.5f);
    setPosition(x, y);

    // Inactive until launch, so Box2D neither moves nor collides the ghost while it is placed.
    body = context.xmlLoader.createBody("guru", this, physicsWorld, PhysicsFixtures.lightFixture);
    body.setBullet(true);
    body.setActive(false);

    physicsConnector = BodyBinding.create(SpriteId.BEE_NINJA, body, this, true);
    physicsWorld.a(physicsConnector);

    // blink the split sprite
    org.andengine.c.a.l blink = new org.andengine.c.a.l(new org.andengine.c.a.w(
        new org.andengine.c.a.a(0.005f, 0.600f, 0.600f),
        new org.andengine.c.a.a(0.005f, 1f, 1f)), (byte) 0);

    // Example: SplitRunnable passes splitX as startX and splitX + 70 or splitX - 70 as x, so the
    // ghosts end 70 units to either side.
    float xStart = startX;
    float xEnd = x;
    // callback may be null: SplitRunnable passes null for one ghost and a SplitEndRunnable for the
    // other.
    moveModifier = new org.andengine.c.a.n(0.2f,
        xStart, xEnd, new RunnableModifierListener(this, callback));
    registerEntityModifier(moveModifier);

    // The blink lives on the split sprite, so it is no longer drawn once launch detaches that
    // sprite.
    splitSprite.registerEntityModifier(blink);
    attachChild(splitSprite);
  }

  @Override
  public void applyImpulse(float impulseX, float impulseY) {
  }

  @Override
  public void step(long ms) {
    // SplitRunnable sets 13000 and SplitLandListener later lowers it to 3000, each counted from
    // the moment of the call.
    expireTime = System.currentTimeMillis() + ms;
  }

  @Override
  public void postToUpdate(Runnable finishCallback) {
  }

  @Override
  public void addTo(org.andengine.c.c.e scene, FixedStepPhysicsWorld physicsWorld) {
  }

  @Override
  public boolean isAwake() {
    return System.currentTimeMillis() >= expireTime;
  }

  @Override
  public boolean collidesWith(final GameScene scene,
      final FixedStepPhysicsWorld physicsWorld) {
    return true;
  }
  
  public void launch() {
    // Replaces the split sprite with the collision sprite, which getOverlay then returns.
    detachChildren();
    attachChild(collisionSprite);
    collisionSprite.a(collisionTexture.n());      
    // Velocity comes from the constructor's vx and vy and is set before the body is activated.
    body.setLinearVelocity(velocityX, velocityY);
    body.setActive(true);    
  }

  @Override
  public Body getBody() {
    return body;
  }


  @Override
  public org.andengine.c.d.c getSprite() {
    // Returns splitSprite even after launch has detached it.
    return splitSprite;
  }

  @Override
  public org.andengine.c.d.c getOverlay() {
    return (org.andengine.c.d.c) getChildByIndex(0);
  }
}
