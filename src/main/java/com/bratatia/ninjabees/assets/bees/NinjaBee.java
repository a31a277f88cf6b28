/*
 * Ninja enemy: an entity with a physics body that shows one of its entrance, idle, jump, collision
 * or roundhouse sprites as a child. postToUpdate replays the entrance jump and stores a callback
 * that NinjaBeeIdleListener runs once the idle chain finishes. applyImpulse launches the body, and
 * addTo switches to the collision sprite and marks the bee hit. collidesWith starts the one-time
 * spin kick, which stops simulation and touch, zooms the camera and hands off to
 * NinjaBeeSpinKickRunnable; step and isAwake form a wall-clock timer.
 */
package com.bratatia.ninjabees.assets.bees;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.ninjabees.GameScene;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

public class NinjaBee extends org.andengine.c.b.h implements
        com.bratatia.andengine.utils.PhysicsEntity {
    private static final String TAG = NinjaBee.class.getName();
    private final float ratio = 0.1f;
    final com.bratatia.ninjabees.assets.GameContext game;
    private final org.andengine.opengl.e.e vertexBufferManager;
    private final org.andengine.e.c.d entranceTexture;
    final org.andengine.c.e.a_2 entranceSprite;
    final org.andengine.e.c.d idle01Texture;
    final org.andengine.c.e.a_2 idle01Sprite;
    org.andengine.e.c.d idle02Texture;
    org.andengine.c.e.a_2 idle02Sprite;
    private final org.andengine.e.c.d jumpTexture;
    private final org.andengine.c.e.a_2 jumpSprite;
    private final org.andengine.e.c.d collisionTexture;
    private final org.andengine.c.e.a_2 collisionSprite;
    org.andengine.e.c.d roundhouseTexture;
    org.andengine.c.e.a_2 roundhouseSprite;
    /**
     * Attached to the scene during the spin kick; later SpinKickReturnRunnable registers a
     * modifier on it.
     */
    final org.andengine.c.b.h hitArea;
    /**
     * Set by postToUpdate and cleared by applyImpulse. NinjaBeeIdleListener runs it after
     * switching to idle01, so a launch before the idle chain ends drops it.
     */
    Runnable finishCallback = null;
    /**
     * Set by addTo; once true, collidesWith no longer starts a spin kick.
     */
    private boolean hit = false;
    /**
     * Wall-clock deadline in milliseconds set by step; it starts at 0, so a new bee is awake at
     * once.
     */
    protected long activeUntil;
    protected com.bratatia.andengine.utils.EntityPayload payload = null;
    Body body;
    private org.andengine.d.a.a.a_2 physicsConnector;
    private final b_2 entranceListener;
    private final org.andengine.c.a.m jumpModifier;
    /**
     * Set when the spin kick starts and not cleared in this class; addTo checks it to add the
     * spin-kick collide sound.
     */
    private boolean spinKicking = false;
    /**
     * Limits collidesWith to starting the spin kick once per instance.
     */
    private boolean launched = false;

    public NinjaBee(final com.bratatia.ninjabees.assets.GameContext ctx,
                    final org.andengine.d.a.a.d world, final float totalJump,
                    final float rightEnd, final float ground) {
        super(rightEnd, ground, 0.0f, 0.0f, ctx.vertexBufferObjectManager);
        this.game = ctx;
        this.setAlpha(0.0f);
        this.vertexBufferManager = ctx.activity
                .v();
        this.entranceTexture = ctx.animations
                .getAnimation("ninjaBeeEntrance");
        this.entranceSprite = new a_2(0.0F, 0.0F, this.entranceTexture,
                this.vertexBufferManager);
        this.entranceSprite.setScale(1.0F);
        this.idle01Texture = ctx.animations
                .getAnimation("ninjaBeeIdle01");
        this.idle01Sprite = new a_2(0.0F, 0.0F,
                this.idle01Texture, this.vertexBufferManager);
        this.idle01Sprite.setScale(1.0F);
        this.idle02Texture = ctx.animations
                .getAnimation("ninjaBeeIdle02");
        this.idle02Sprite = new a_2(0.0F, 0.0F,
                this.idle02Texture, this.vertexBufferManager);
        this.idle02Sprite.setScale(1.0F);
        this.jumpTexture = ctx.animations
                .getAnimation("ninjaBeeJump01");
        this.jumpSprite = new a_2(0.0F, 0.0F, this.jumpTexture,
                this.vertexBufferManager);
        this.jumpSprite.setScale(1.0F);
        this.collisionTexture = ctx.animations
                .getAnimation("ninjaBeecollide");
        this.collisionSprite = new a_2(0.0F, 0.0F,
                this.collisionTexture, this.vertexBufferManager);
        this.collisionSprite.setScale(1.0F);
        this.roundhouseTexture = ctx.animations
                .getAnimation("ninjaBeeRoundhouse2");
        this.roundhouseSprite = new a_2(0.0F, 0.0F,
                this.roundhouseTexture, this.vertexBufferManager);
        this.roundhouseSprite.setScale(1.0F);
        this.a_( this.collisionSprite.i());
        this.b_( this.collisionSprite.j());
        this.setRotationCenter(r_2 * 0.5F, s * 0.5F);
        // ninja hit area
        this.hitArea = new org.andengine.c.b.h(
                -(ctx.levelConfig.width * 0.5F), -ctx
                .camera.m(), 2.0f * ctx.levelConfig.width,
                2.0f * ctx.camera.m(),
                this.vertexBufferManager);
        this.hitArea.setColor(org.andengine.e.e.a.b_3);
        this.hitArea.k();
        this.hitArea.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.hitArea.registerEntityModifier(new org.andengine.c.a.a(
                0.2F, 0.0F, 0.5F));
        this.body = this.game.xmlLoader.createBody("ninja",
                this, world,
                com.bratatia.ninjabees.PhysicsFixtures.lightFixture);
        // Bullet mode makes Box2D use continuous collision for this body. It starts inactive so
        // physics ignores it until applyImpulse activates it.
        this.body.setBullet(true);
        this.body.setActive(false);
        this.physicsConnector = com.bratatia.andengine.utils.BodyBinding.create(
                com.bratatia.ninjabees.assets.SpriteId.BEE_NINJA, this.body, this, true);
        world.a(this.physicsConnector);
        // The chain is built back to front because each listener needs the next: the entrance goes
        // to NinjaBeeSwitchListener, which starts idle02 with NinjaBeeIdleListener, which switches
        // to idle01 and runs finishCallback.
        final b_2 idleListener = new com.bratatia.ninjabees.assets.bees.NinjaBeeIdleListener(
                this);
        this.entranceListener = new com.bratatia.ninjabees.assets.bees.NinjaBeeSwitchListener(
                this, idleListener);
        // The entrance sprite is started here without being attached; postToUpdate attaches it and
        // starts it again with the same listener.
        this.entranceSprite.a(this.entranceTexture.n(),
                this.entranceListener);
        // Built once and reused: postToUpdate calls c() on it before registering it again.
        this.jumpModifier = new org.andengine.c.a.m(0.3F, 0.0F,
                200.0F, totalJump, ground);
        this.entranceSprite.setScale(1.0F);
    }

    @Override
    public final void applyImpulse(final float x, final float y) {
        this.finishCallback = null;
        this.game.audio.playEffect(com.bratatia.ninjabees.assets.SoundEffect.JUMP_NINJA);
        this.detachChildren();
        this.clearEntityModifiers();
        this.attachChild(this.jumpSprite);
        this.jumpSprite.a(jumpTexture.n());
        this.body.setActive(true);
        this.body.setLinearVelocity(x, y);
    }

    @Override
    public final void step(final long delay) {
        // The delay is in milliseconds: step(13000) at time T makes isAwake false until T + 13000.
        this.activeUntil = System.currentTimeMillis() + delay;
    }

    @Override
    public final void postToUpdate(final Runnable r) {
        this.finishCallback = r;
        this.detachChildren();
        this.clearEntityModifiers();
        this.jumpModifier.c();
        this.registerEntityModifier(this.jumpModifier);
        this.attachChild(this.entranceSprite);
        this.entranceSprite.a(entranceTexture.n(),
                this.entranceListener);
    }

    @Override
    public final void addTo(final org.andengine.c.c.e game,
                            final com.bratatia.andengine.utils.FixedStepPhysicsWorld physicsWorld) {
        this.hit = true;
        if (this.collisionSprite.getParent() == null) {
            if (this.spinKicking) {
                this.game.audio
                        .playEffect(com.bratatia.ninjabees.assets.SoundEffect.SPIN_KICK_COLLIDE);
            }
            this.detachChildren();
            this.clearEntityModifiers();
            this.attachChild(this.collisionSprite);
            this.collisionSprite.a(
                    this.collisionTexture.n());
        }
    }

    @Override
    public final boolean isAwake() {
        return System.currentTimeMillis() >= this.activeUntil;
    }

    @Override
    public final boolean collidesWith(final GameScene game,
                                      final com.bratatia.andengine.utils.FixedStepPhysicsWorld physicsWorld) {
        boolean result = true;
        // At most one kick, never after a hit, and only while getX() is not past game.levelConfig.width.
        // Only the call that starts the kick returns true.
        if (!this.launched && !this.hit && !(this.getX() > this.game.levelConfig.width)) {
            this.launched = true;
            this.spinKicking = true;
            // Deactivating the body lets the bee kick in place, with no further physics movement.
            this.body.setActive(false);
            this.detachChildren();
            // hitArea goes under the scene, not under the bee, so later swaps of the bee's
            // children leave it in place.
            game.attachChild(this.hitArea);
            this.roundhouseSprite.setPosition(0f, 0f);
            this.attachChild(this.roundhouseSprite);
            final float[] center = this.getSceneCenterCoordinates();
            // The camera's o() and p() values are captured before camera.a recentres it;
            // SpinKickFlightListener later passes this same pair back to camera.a.
            final float x = this.game.camera.o(),
                    y = this.game.camera.p();
            final float listTime = this.game.camera.u();
            this.game.camera.a(center[0], center[1]);
            // Simulation and touch are switched off before zoomCamera, whose last argument,
            // NinjaBeeSpinKickRunnable, carries the kick on.
            game.setSimulationRunning(false);
            game.setTouchEnabled(false);
            game.zoomCamera(
                    0.2F,
                    listTime,
                    0.4F,
                    new NinjaBeeSpinKickRunnable(this, game, x,
                            y));
        } else {
            // ignore this case
            result = false;
        }
        return result;
    }

    @Override
    public final Body getBody() {
        return this.body;
    }

    @Override
    public final org.andengine.c.d.c getSprite() {
        // Side effect: each call applies a(t() - 1) to the roundhouse sprite before returning it.
        this.roundhouseSprite
                .a(this.roundhouseSprite.t() - 1);
        return this.roundhouseSprite;
    }

    @Override
    public final org.andengine.c.d.c getOverlay() {
        // Child 0 is the sprite attached after the last detachChildren or swap, e.g. jumpSprite
        // right after applyImpulse.
        return (org.andengine.c.d.c) this
                .getChildByIndex(0);
    }

}
