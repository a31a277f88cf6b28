/*
 * A projectile bee that flies in on an entrance animation and becomes a Box2D body when launched.
 * postToUpdate replays the entrance with moveModifier, applyImpulse switches to the jump animation
 * and activates the body, and collidesWith and addTo lead on to BeeHitRunnable and
 * BeeHitModifierListener. The alighting and triggered flags make the body of beginAlight and of
 * addTo each run at most once. expireTime, set by step, decides isAwake.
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
import com.bratatia.ninjabees.assets.LevelIo;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.assets.SpriteId;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

public final class KamikazeeBee extends org.andengine.c.b.h implements PhysicsEntity {

  /**
   * Time in milliseconds at which this bee's sleep ends.
   */
  protected long expireTime;

  /**
   * We run this when we finish moving from off screen to on screen but before running the
   * physics code.
   */
  Runnable finishCallback = null;
  final GameContext context;

  //the kamikazee bee is a moving sprite that flies on screen and turns into 
  //a stationary bee that sits in idle
  private final org.andengine.opengl.e.e vertexBufferObject;

  /**
   * Each texture and sprite pair is built once in the constructor and reused; applyImpulse and
   * postToUpdate swap sprites in as the single child by detaching all children first.
   */
  private final org.andengine.e.c.d entranceTexture;
  final a_2 entranceSprite;

  final org.andengine.e.c.d idle01Texture;
  final a_2 idle01Sprite;

  org.andengine.e.c.d idle02Texture;
  a_2 idle02Sprite;

  private final org.andengine.e.c.d jumpTexture;
  final a_2 jumpSprite;

  final org.andengine.e.c.d collisionTexture;
  final a_2 collisionSprite;

  final org.andengine.e.c.d explosionTexture;
  final a_2 explosionSprite;

  /**
   * Created inactive in the constructor; within this class only applyImpulse activates it.
   */
  Body body;
  private org.andengine.d.a.a.a_2 physicsConnector;

  /** Listener for the entrance animation. */
  private final b_2 animationListener;
  
  /** Flying in from the offscreen. This is just an animation sequence before the bee is dropped. */
  private final org.andengine.c.a.m moveModifier;

  /**
   * Set by beginAlight and never cleared here; it also blocks addTo.
   */
  private boolean alighting = false;
  /**
   * Set by addTo and never cleared here, so the 6 s modifier is registered at most once.
   */
  private boolean triggered = false;

  protected EntityPayload payload = null;

  public KamikazeeBee(final GameContext context, final org.andengine.d.a.a.d physicsWorld, final float startX,
      final float targetX, final float targetY) {
    super(targetX, targetY, 0, 0, context.vertexBufferObjectManager);
    this.context = context;
    setAlpha(0f);

    vertexBufferObject = context.activity.v();

    entranceTexture = context.animations.getAnimation("kamikazeeBeeEntrance");
    entranceSprite = new a_2(0, 0, entranceTexture, vertexBufferObject);
    entranceSprite.setScale(1f);

    idle01Texture = context.animations.getAnimation("kamikazeeBeeIdle01");
    idle01Sprite = new a_2(0, 0, idle01Texture, vertexBufferObject);
    idle01Sprite.setScale(1f);

    idle02Texture = context.animations.getAnimation("kamikazeeBeeIdle02");
    idle02Sprite = new a_2(0, 0, idle02Texture, vertexBufferObject);
    idle02Sprite.setScale(1f);

    jumpTexture = context.animations.getAnimation("kamikazeeBeeJump01");
    jumpSprite = new a_2(0, 0, jumpTexture, vertexBufferObject);
    jumpSprite.setScale(1f);

    collisionTexture = context.animations.getAnimation("kamikazeeBeeCollision");
    collisionSprite = new a_2(0, 0, collisionTexture, vertexBufferObject);
    collisionSprite.setScale(1f);

    explosionTexture = context.animations.getAnimation("explosion");
    explosionSprite = new a_2(0, 0, explosionTexture, vertexBufferObject);
    // Only the explosion is drawn at double scale; every other sprite stays at 1.
    explosionSprite.setScale(2f);

    a_(collisionSprite.i());
    b_(collisionSprite.j());
    setRotationCenter(r_2 * 0.5f, s * 0.5f);
    

    body = context.xmlLoader.createBody("kamikazee", this, physicsWorld, PhysicsFixtures.lightFixture);
    // Bullet mode turns on Box2D's continuous collision detection for this fast-moving body.
    body.setBullet(true);
    body.setActive(false);

    physicsConnector = BodyBinding.create(SpriteId.BEE_NINJA, body, this, true);
    // The binding built from body and this entity is registered with the physics world here.
    physicsWorld.a(physicsConnector);

    // BeeEntranceListener receives the idle listener, so the idle listener must be built first.
    BeeIdleListener idleComplete = new BeeIdleListener(this);
    animationListener = new BeeEntranceListener(this, idleComplete);
    entranceSprite.a(entranceTexture.n(), animationListener);

    // move from offscreen to target x and then get dropped
    moveModifier = new org.andengine.c.a.m(0.3f, 0f, 200f, startX, targetY);
    entranceSprite.setScale(1f);
  }

  // shows the explosion animation at the given position in the scene
  static void explode(KamikazeeBee bee, org.andengine.c.c.e scene, c_2 position) {
    bee.explosionSprite.setPosition(position);
    // Passes LevelIo's shared DetachListener, whose entity callback queues a detach of the entity
    // it gets on LevelIo.scene, so setScene must already have run.
    bee.explosionSprite.a(bee.explosionTexture.n(), LevelIo.getListener());
    scene.attachChild(bee.explosionSprite);
  }

  final void beginAlight(final org.andengine.c.c.e scene,
      final FixedStepPhysicsWorld physicsWorld) {
    // Guarded so repeated collisions stop the sounds and queue BeeHitRunnable only once.
    if (!alighting) {
      // Stops the jump sound from applyImpulse and the looping alight sound from postToUpdate.
      context.audio.stopEffect(SoundEffect.JUMP_KAMIKAZEE);
      context.audio.stopEffect(SoundEffect.ALIGHT);
      alighting = true;
      scene.a_(new BeeHitRunnable(this, physicsWorld, scene));
    }
  }

  @Override
  public void applyImpulse(float impulseX, float impulseY) {
    context.audio.playEffect(SoundEffect.JUMP_KAMIKAZEE);

    // Removes whichever sprite is attached and any running entrance move before the jump animation
    // is shown.
    detachChildren();
    clearEntityModifiers();
    attachChild(jumpSprite);
    jumpSprite.a(jumpTexture.n(), new BeeCloudListener(this));
    body.setActive(true);
    // The impulse arguments are used directly as linear velocity, set after the body is activated.
    body.setLinearVelocity(impulseX, impulseY);
  }

  @Override
  public void step(long ms) {
    // Example: step(7000) at time T keeps isAwake false until T + 7000 ms. expireTime starts at 0,
    // so a bee never stepped counts as awake.
    expireTime = System.currentTimeMillis() + ms;
  }

  @Override
  public void postToUpdate(Runnable finishCallback) {
    context.audio.playLoopingEffect(SoundEffect.ALIGHT, true);
    this.finishCallback = finishCallback;
    detachChildren();
    clearEntityModifiers();
    // The same moveModifier instance is registered on every call, after c() is called on it.
    moveModifier.c();
    registerEntityModifier(moveModifier);
    attachChild(entranceSprite);
    // Restarts the entrance animation with the listener the constructor set.
    entranceSprite.a(entranceTexture.n(), animationListener);
  }

  @Override
  public void addTo(org.andengine.c.c.e scene, FixedStepPhysicsWorld physicsWorld) {
    // Clears the user data and arms a 7 s sleep and a 6 s modifier whose listener handles the
    // hit.
    if (!triggered && !alighting) {
      // Runs once, because triggered is never cleared here, and is skipped once alighting has
      // begun.
      triggered = true;
      setUserData(null);
      step(7000);
      registerEntityModifier(new org.andengine.c.a.d(6f,
          new BeeHitModifierListener(this, scene, physicsWorld)));
    }
  }

  @Override
  public boolean isAwake() {
    // The comparison is >=, so the bee counts as awake from the exact millisecond expireTime
    // names.
    return System.currentTimeMillis() >= expireTime;
  }

  @Override
  public boolean collidesWith(final GameScene scene,
      final FixedStepPhysicsWorld physicsWorld) {
    // Always reports a collision. It also starts alighting and clears the scene's selected piece.
    setUserData(null);
    beginAlight(scene, physicsWorld);
    scene.clearSelectedPiece();
    return true;
  }

  @Override
  public Body getBody() {
    return body;
  }

  @Override
  public org.andengine.c.d.c getSprite() {
    // Returns the second idle sprite, not the sprite currently attached.
    return idle02Sprite;
  }

  @Override
  public org.andengine.c.d.c getOverlay() {
    // Child 0 is the sprite last attached by applyImpulse or postToUpdate, since both detach all
    // children first.
    return (org.andengine.c.d.c) getChildByIndex(0);
  }
}
