/*
 * Runs one slingshot level. setLevel stores the level. loadLevel then clears the last level's
 * entities and handlers, builds a new physics world with a contact listener and parses the level
 * XML through a LevelObjectBuilder. It also builds four edge bodies around the field. Bees are
 * queued by queueBee, loaded one at a time by loadNextShot, aimed through onAim and launched by
 * fireShot. handleBombImpact, handleEnemyImpact and handleBlockImpact turn a body and an impulse
 * into score and queued tasks. initialize must run before loadLevel or any touch, because it
 * creates the HUD, entity factories and gesture detectors those paths use.
 */
package com.bratatia.ninjabees;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.andengine.utils.BattleHud;
import com.bratatia.andengine.utils.BodyBinding;
import com.bratatia.andengine.utils.BoxFactory;
import com.bratatia.andengine.utils.DecorationSprite;
import com.bratatia.andengine.utils.EntityFactory;
import com.bratatia.andengine.utils.GameInputListener;
import com.bratatia.andengine.utils.FixedStepPhysicsWorld;
import com.bratatia.andengine.utils.MathUtils;
import com.bratatia.andengine.utils.ObservableQueue;
import com.bratatia.andengine.utils.ParticleLayer;
import com.bratatia.andengine.utils.PhysicsEntity;
import com.bratatia.andengine.utils.PinchZoomDetector;
import com.bratatia.andengine.utils.PulseEntity;
import com.bratatia.andengine.utils.ScaleRotateDetector;
import com.bratatia.andengine.utils.ScoreText;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.andengine.utils.BodyEntity;
import com.bratatia.andengine.utils.ShapeType;
import com.bratatia.andengine.utils.TouchHoldListener;
import com.bratatia.andengine.utils.TrajectorySprite;
import com.bratatia.ninjabees.assets.FontStyle;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.assets.MusicTrack;
import com.bratatia.ninjabees.assets.LevelIo;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;
import com.bratatia.ninjabees.assets.bees.KamikazeBee;
import com.bratatia.ninjabees.assets.bees.KamikazeeBee;
import com.bratatia.ninjabees.assets.bees.NinjaBee;
import com.bratatia.ninjabees.assets.bees.NinjaBeeJumpEntrance;
import com.bratatia.ninjabees.assets.bees.NinjaBeeRoundhouseEntrance;
import com.bratatia.ninjabees.assets.bees.NinjaBee2;
import com.bratatia.ninjabees.assets.bees.ShaolinBee;
import com.bratatia.ninjabees.assets.bees.ShaolinMonk;
import com.bratatia.ninjabees.assets.bees.SumoEnemy;
import com.bratatia.ninjabees.assets.bees.SumoDive;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.level.LevelParser;
import com.bratatia.ninjabees.samurai.SamuraiFrog;
import com.bratatia.ninjabees.samurai.SamuraiToad;
import com.bratatia.ninjabees.storage.Level;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.c.c.c;
import org.andengine.e.a.e.a;
import org.andengine.opengl.d.e_2;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Receives aim, fire, hold and zoom callbacks through GameInputListener, and scroll and touch
 * callbacks through the a and b overloads further down.
 */
public class GameScene extends BaseScene implements GameInputListener, c, org.andengine.input.a.b.i,
        org.andengine.input.a.b.k {

    private static final String TAG = GameScene.class.getName();
    /**
     * Positive y points toward the floor edge, which loadLevel places at y 765, and away from the
     * ceiling at negative y. This gravity therefore pulls bodies toward the floor.
     */
    public static final Vector2 GRAVITY = new Vector2(0.0F, 9.80665F);
    private static final float SCALED_360 = MathUtils.toRadians(360.0F);
    protected static org.andengine.d.a.a.a.a.b sharedPool = new org.andengine.d.a.a.a.a.b();
    static Object lock;

    /**
     * The bee now sitting in the slingshot. loadNextShot takes it from shotQueue, and fireShot
     * launches it and copies it into focusedPiece and selectedPiece.
     */
    PhysicsEntity currentPiece;
    /**
     * The launched bee whose ability may still fire. triggerNinjaAbility, clearSelectedPiece,
     * resetSelectedPiece and loadLevel set it back to null, so the ability runs at most once per
     * shot.
     */
    PhysicsEntity selectedPiece;
    /**
     * Filled once in initialize, one factory per block, bomb, wheel and balloon kind. Level
     * parsing is expected to look factories up here by SpriteId.
     */
    HashMap<SpriteId, EntityFactory> entityFactories;

    ScoreText scoreDisplay;
    LevelSource levelLoader;
    private ContactListener contactListener;
    /**
     * The launched piece that every touch event notifies first. removeBody nulls it when that
     * piece's body is removed, so touches stop reaching a detached piece.
     */
    PhysicsEntity focusedPiece;
    Body focusedBody;
    /**
     * Added to the target y in updateCameraY. resetCameraOffset sets it to 480.
     */
    float cameraOffsetY;
    /**
     * Set by prepareAbility to a SceneTransitionTask for a bee kind the player has not met before.
     * It is null when no ability page applies.
     */
    Runnable abilityAction;
    /**
     * Holds the bees waiting for launch, in the order queueBee offers them. The same queue is
     * handed to the BattleHud in initialize.
     */
    ObservableQueue<PhysicsEntity> shotQueue;
    final LevelMenuScene levelMenu;
    private org.andengine.input.a.b.l touchController;
    private PinchZoomDetector pinchController;
    private org.andengine.input.a.b.d holdController;
    final GameContext gameContext;
    private final BaseGameActivity activity;
    private final e_2 textureManager;
    TrajectorySprite slingshot;
    private final org.andengine.b.a_2 uiExecutor;
    /**
     * 3000, passed to the launched piece's step call in fireShot.
     */
    private final long shotDelayMillis;
    public org.andengine.c.a.i menuLayer;
    public org.andengine.c.a.i dialogLayer;
    /**
     * Zoom value captured in onZoomStarted. onZoom and onZoomFinished multiply it by the pinch
     * factor, so the factor stays relative to the start of the gesture.
     */
    private float startZoom;
    FixedStepPhysicsWorld physicsWorld;
    final ScreenScale display;
    /**
     * queueBee and createSlingshot pass this 250 as the bee's and the slingshot's first
     * coordinate, the one they take as x.
     */
    final float slingshotY;
    /**
     * Gates camera panning, the hold gesture and the release snap. startIntroPan turns it off.
     */
    boolean touchEnabled;
    /**
     * Last scroll distance seen while touch is enabled. The b overload compares it with plus and
     * minus 15 to choose which end of the field to snap to.
     */
    private float lastDragX;
    ScaleRotateDetector dragController;
    BattleHud hud;
    Runnable shotCallback;
    /**
     * Sprites taken from entityPool. fireShot hands each one to entityPool and then empties the
     * list.
     */
    ArrayList<org.andengine.c.e.h> sceneSprites;
    org.andengine.c.e.a.c sceneLayer;
    Level level;
    a<PulseEntity> effectPool;
    a<org.andengine.c.e.h> entityPool;
    float[] pointBuffer;
    /**
     * refHeight minus 292. For a refHeight of 480 this is 188, and queueBee then starts bees at
     * 188 - 200 = -12.
     */
    final float groundY;
    private org.andengine.c.c_2 bottomLayer;
    private org.andengine.c.c_2 topLayer;
    org.andengine.c.c_2 hudLayer;
    /**
     * Created on the first startEnemyTimers call that has enemies, then reused. It fires after 5
     * seconds.
     */
    org.andengine.b.b.b.b enemyTimeoutTimer;

    final org.andengine.opengl.e.e vertexBufferManager;

    /**
     * Sets every default first, then reads display, activity and engine from the context. Those
     * must already be set, because activity is dereferenced here.
     */
    public GameScene(GameContext context) {
        this.shotQueue = new ObservableQueue<PhysicsEntity>();
        this.entityFactories = new HashMap<SpriteId, EntityFactory>();
        this.shotDelayMillis = 3000L;
        this.awaitingShot = false;
        this.minZoom = 1.0F;
        this.maxZoom = 0.8F;
        this.sceneSprites = new ArrayList<org.andengine.c.e.h>(80);
        this.pointBuffer = new float[2];
        this.bottomLayer = new org.andengine.c.a_2();
        this.topLayer = new org.andengine.c.a_2();
        this.hudLayer = new org.andengine.c.a_2();
        this.tickTimer = null;
        this.spriteBuffer = new ArrayList<org.andengine.c.e.h>();
        this.effects = new ArrayList<ParticleLayer>();
        this.pendingEffects = 0;
        this.score = 0L;
        this.readyToPlay = true;
        this.gameLayer = new org.andengine.c.a_2();
        this.levelConfig = null;
        this.slowMotion = false;
        this.timeScale = 0.5F;
        this.frameCounter = 0;
        // A 1-second handler built once here. registerTicker registers it, which fireShot does
        // after each launch.
        this.tickHandler = new org.andengine.b.b.b.b(1.0F, true, new GameUpdateHandler(this));
        // Posted to every piece that loadNextShot loads.
        this.shotCallback = new ResetTextureTask(this);
        this.touchEnabled = false;
        this.simulationRunning = true;
        this.lastDragX = 0.0F;
        // Handed to each ability intro page that prepareAbility builds.
        this.pickupCallback = new DeferredStateUpdate(this);
        this.abilityAction = null;
        this.menuLayer = null;
        this.dialogLayer = null;
        this.initialized = false;
        this.gameContext = context;
        this.display = context.display;
        this.activity = context.activity;
        this.textureManager = this.activity.w();
        this.vertexBufferManager = this.activity.v();
        this.uiExecutor = context.engine;
        this.groundY = this.display.refHeight - 292;
        this.slingshotY = 250.0F;
        // The level menu is built and its textures are loaded here, ahead of initialize, which
        // calls levelMenu.createScene.
        this.levelMenu = new LevelMenuScene(this.display, context,
                new GameEventHandler(this));
        levelMenu.loadTextures();
    }

    static void clearAwaitingShot(GameScene scene) {
        scene.awaitingShot = false;
    }

    static void resetSelectedPiece(GameScene scene) {
        scene.selectedPiece = null;
    }

    /**
     * 480 is the value that the updateCameraY example traces, giving a target y of 532 at zoom 1.
     */
    static void resetCameraOffset(GameScene scene) {
        scene.cameraOffsetY = 480.0F;
    }

    /**
     * Replaces any earlier slingshot, keeps it above all other z values in gameLayer, and sets the
     * drag detector's start to the slingshot's scene centre. Drag distances are therefore measured
     * from that point.
     */
    static void createSlingshot(GameScene scene) {
        if (scene.slingshot != null) {
            scene.detachChild(scene.slingshot);
            scene.slingshot = null;
        }
        scene.slingshot = new TrajectorySprite(scene.slingshotY, scene.groundY, scene.gameContext, scene);
        scene.slingshot.setZIndex(Integer.MAX_VALUE);
        scene.gameLayer.attachChild(scene.slingshot);
        // The scene centre is read twice, once for x at index 0 and once for y at index 1.
        scene.dragController.setStartX(scene.slingshot.getSceneCenterCoordinates()[0]);
        scene.dragController.setStartY(scene.slingshot.getSceneCenterCoordinates()[1]);
    }

    /**
     * Does nothing unless readyToPlay, which setLevel sets to true. Otherwise it stops zooming and
     * touch, then runs IntroAnimation from a handler with a 0.01 interval.
     */
    static void startIntroPan(GameScene scene) {
        if (scene.readyToPlay) {
            scene.simulationRunning = false;
            scene.touchEnabled = false;
            scene.registerUpdateHandler(new org.andengine.b.b.b.b(0.01F, new IntroAnimation(scene)));
        }
    }

    static void clearAbilityAction(GameScene scene) {
        scene.abilityAction = null;
    }

    // True once every active body except balloons has (almost) stopped moving.
    static boolean areBodiesAtRest(GameScene scene) {
        // Inactive bodies are skipped, and removeBody deactivates bodies, so removed pieces never
        // hold the level open. Example: a velocity of (0.01, 0.015) has length about 0.018 and
        // counts as resting, while 0.03 on either axis does not.
        Iterator<Body> iterator = scene.physicsWorld.d();
        while (iterator.hasNext()) {
            Body body = iterator.next();
            if (body.isActive() && !hasType(body, SpriteId.BALLOON)
                    && !hasType(body, SpriteId.BALLOON_SMALL) && body.getLinearVelocity().len() > 0.02F) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dynamic factories produce sprites and others produce plain entities. Each one is bound to
     * its body with the sensor flag false, so block hits from it are not weighted as bee hits.
     */
    final org.andengine.c.e.h spawnPhysicsEntity(float x, float y, float width, float height, float rotation, int zIndex,
            EntityFactory entityFactory) {
        org.andengine.c.e.h item;
        if (entityFactory.isDynamic()) {
            item = entityFactory.createSprite(x, y, width, height);
        } else {
            item = entityFactory.createEntity(x, y, width, height);
        }
        // The body is created from the same item, so its shape follows the sprite or entity that
        // was just built.
        Body body = entityFactory.createBody(this.physicsWorld, item);
        this.physicsWorld.a(
                BodyBinding.create(
                        entityFactory.getKind(), body, item, false));
        item.setRotation(rotation);
        // Sets the same rotation on both the sprite and the body, so the two start aligned before
        // the first physics step.
        body.setTransform(body.getPosition(),
                org.andengine.e.h.a.b(rotation));
        this.gameLayer.attachChild(item);
        item.setZIndex(zIndex);

        return item;
    }

    /**
     * Builds a decoration with no physics body. The scale comes from the caller, and it is drawn
     * in gameLayer at the given z index.
     */
    private org.andengine.c.e.h spawnEntity(float x, float y, float rotation, int zIndex,
            SpriteId mapping, float scale) {
        DecorationSprite entity = new DecorationSprite(
                x, y, scale, this.gameContext,
                mapping);
        entity.setRotation(rotation);
        entity.setZIndex(zIndex);
        this.gameLayer.attachChild(entity);

        return entity;
    }

    /**
     * Same as spawnPhysicsEntity, except the width and height are the factory's own.
     */
    static org.andengine.c.e.h spawnFromFactory(GameScene scene, float x, float y, float rotation, int zIndex,
            EntityFactory entityFactory) {
        return scene.spawnPhysicsEntity(x, y, entityFactory.getWidth(), entityFactory.getHeight(), rotation, zIndex,
                entityFactory);
    }

    /**
     * The ability is set up only while the bee kind is new to the player. Otherwise abilityAction keeps its previous value. A bee kind with no ability page
     * clears it.
     */
    private void prepareAbility(SpriteId type2) {
        // Keyed on the bee kind's enum name, so each kind is checked on its own.
        if (this.gameContext.settings.isNewCharacter(type2.toString())) {
            IntroScene page;
            switch (type2) {
                case BEE_NINJA:
                    page = new NinjaBeeJumpEntrance(
                            this.gameContext,
                            this.pickupCallback);
                    break;
                case BEE_KICK_NINJA:
                    page = new NinjaBeeRoundhouseEntrance(
                            this.gameContext,
                            this.pickupCallback);
                    break;
                case BEE_KAMIKAZEE:
                    page = new KamikazeBee(this.gameContext,
                            this.pickupCallback);
                    break;
                case BEE_SUMO:
                    page = new SumoDive(this.gameContext,
                            this.pickupCallback);
                    break;
                case BEE_SHAOLIN:
                    page = new ShaolinBee(this.gameContext,
                            this.pickupCallback);
                    break;
                default:
                    page = null;
                    break;
            }
            if (page != null) {
                this.abilityAction = new SceneTransitionTask(
                        this, page, type2);
            } else {
                this.abilityAction = null;
            }
        }
    }

    /**
     * Each frog adds one to pendingEffects. startEnemyTimers starts its timers only when this
     * count is above zero, and loadLevel resets the count to zero before parsing.
     */
    static void spawnEnemy(GameScene scene, float x, float y, float rotation, int zIndex) {
        scene.pendingEffects++;
        SamuraiFrog enemy = new SamuraiFrog(scene.gameContext, scene.physicsWorld, x, y, rotation);
        enemy.setZIndex(zIndex);
        scene.gameLayer.attachChild(enemy);
    }

    /**
     * Five known file names map to DecorationSprites with fixed scales, from 1.0 for grass down to
     * 0.1 for bonsai. Any other name is looked up as a decoration region and drawn as a plain
     * sprite at full size.
     */
    static void spawnDecoration(GameScene scene, float x, float y, float rotation, int zIndex, String fileName) {
        if (fileName.equals("decoration-grass.png")) {
            scene.spawnEntity(x, y, rotation, zIndex, SpriteId.GRASS, 1.0F);
        } else if (fileName.equals("decoration-grasswip.png")) {
            scene.spawnEntity(x, y, rotation, zIndex, SpriteId.GRASS_WIP, 0.66F);
        } else if (fileName.equals("decoration-cherry-blossom.png")) {
            scene.spawnEntity(x, y, rotation, zIndex, SpriteId.CHERRY_BLOSSOM, 0.2F);
        } else if (fileName.equals("decoration-bamboo2.png")) {
            scene.spawnEntity(x, y, rotation, zIndex, SpriteId.BAMBOO, 0.2F);
        } else if (fileName.equals("decoration-bonsai.png")) {
            scene.spawnEntity(x, y, rotation, zIndex, SpriteId.BONSAI, 0.1F);
        } else {
            org.andengine.c.e.h sprite = new org.andengine.c.e.j(x, y,
                    scene.gameContext.loader.getDecorationRegion(fileName),
                    scene.gameContext.vertexBufferObjectManager);
            sprite.setRotation(rotation);
            sprite.setZIndex(zIndex);
            scene.gameLayer.attachChild(sprite);
        }
    }

    /**
     * A null body, or a body with no shape linked to it, is ignored. Otherwise the body is only
     * deactivated, not destroyed, and its shape stops updating and is hidden and detached.
     */
    static void removeBody(GameScene scene, Body body) {
        if (body != null) {
            org.andengine.c.d.b associatedShape = scene.physicsWorld.b().c(body);
            if (associatedShape != null) {
                if (associatedShape == scene.focusedPiece) {
                    scene.focusedPiece = null;
                }
                // Any connector found for the shape is passed to physicsWorld.b before the body is
                // deactivated.
                org.andengine.d.a.a.a_2 connector = scene.physicsWorld.b().b(associatedShape);
                if (connector != null) {
                    scene.physicsWorld.b(connector);
                }
                // Deactivation also takes the body out of the areBodiesAtRest check.
                body.setActive(false);
                associatedShape.setIgnoreUpdate(true);
                associatedShape.clearEntityModifiers();
                associatedShape.clearUpdateHandlers();
                associatedShape.setVisible(false);
                associatedShape.detachSelf();
            }
        }
    }

    static void handleBombImpact(GameScene scene, Body body, float impulse) {
        // The check is strict, so an impulse equal to bombSensitivity does not explode.
        if (impulse > scene.levelConfig.bombSensitivity && hasType(body, SpriteId.BOMB)) {
            // Once userData is null, hasType returns false for this body, so further contacts with
            // the bomb cannot queue a second BombExplosionTask.
            body.setUserData(null);
            scene.a_(new BombExplosionTask(scene, body));
        }
    }

    /**
     * The check is strict: an impulse exactly at enemySensitivity counts as a weak hit.
     */
    static void handleEnemyImpact(GameScene scene, Body body, Body other, float impulse) {
        // Example: with enemySensitivity 10, an impulse of 12 kills at once. An impulse of 10
        // kills only if it comes from a wall edge, or from a sensor-bound body when
        // enemyDieOnTouch is set.
        if (hasType(body, SpriteId.ENEMY1)) {
            if (!(impulse > scene.levelConfig.enemySensitivity)) {
                // A weak hit still kills when it comes from a launched bee (if the level allows it) or a wall.
                boolean projectileHit = false;
                // enemyDieOnTouch decides whether a weak hit from a launched bee counts. Wall hits
                // count either way.
                if (scene.levelConfig.enemyDieOnTouch) {
                    BodyBinding otherBinding = (BodyBinding) other.getUserData();
                    projectileHit = otherBinding != null && otherBinding.sensor;
                }
                if (!projectileHit && !scene.isWallBody(other)) {
                    return;
                }
            }
            // Clearing userData keeps later contacts from matching ENEMY1 again, so the death task
            // and the 5000 points are applied once.
            body.setUserData(null);
            scene.a_(new EnemyDeathRunnable(scene, body));
            // Example: a score of 1200 becomes 6200.
            scene.score = (long) (scene.score + 5000.0F);
            scene.a_(new BodyEffectSpawner(scene, body));
        }
    }

    /**
     * Scales the impulse into a force, then materials multiply it into damage. A bee hit weights
     * the impulse by playerImpactMultiplier/15, and every hit is divided by blockStrengthFactor/2.
     * Example: impulse 30, playerImpactMultiplier 30, blockStrengthFactor 2 gives 30 * 2 / 1 = 60,
     * which is just enough to pass the 60 cutoff below.
     */
    static void handleBlockImpact(GameScene scene, Contact contact, Body body, Body other, float impulse) {
        BodyBinding otherBinding = (BodyBinding) other.getUserData();
        // Example: impulse 40, playerImpactMultiplier 15 and blockStrengthFactor 4 give a bee hit
        // of 40 * 1 / 2 = 20, which is dropped below 60. The same impulse from a non-sensor body
        // gives 40 / 2 = 20 as well.
        float force = (otherBinding != null && otherBinding.sensor
                ? impulse * (scene.levelConfig.playerImpactMultiplier / 15.0F) : impulse)
                / (scene.levelConfig.blockStrengthFactor / 2.0F);
        if (!(force < 60.0F)) {
            BodyBinding binding = (BodyBinding) body.getUserData();
            if (binding != null) {
                float damage;
                // Damage is force times 2 for concrete, 5 for honey, 6 for ice and 10 for glass.
                // Any other kind, such as a wheel, balloon or bomb, leaves here without damage or
                // score.
                switch (binding.kind) {
                    case BLOCK_CONCRETE_32x32:
                    case BLOCK_CONCRETE_32x64:
                    case BLOCK_CONCRETE_32x96:
                    case BLOCK_CONCRETE_32x128:
                    case BLOCK_CONCRETE_32x256:
                    case BLOCK_CONCRETE_64x64:
                    case BLOCK_CONCRETE_TRIANGLE_32x32:
                    case BLOCK_CONCRETE_TRIANGLE_64x64:
                        damage = force * 2.0F;
                        break;
                    case BLOCK_HONEY_32x32:
                    case BLOCK_HONEY_32x64:
                    case BLOCK_HONEY_32x96:
                    case BLOCK_HONEY_32x128:
                    case BLOCK_HONEY_32x256:
                    case BLOCK_HONEY_64x64:
                    case BLOCK_HONEY_TRIANGLE_32x32:
                    case BLOCK_HONEY_TRIANGLE_64x64:
                        damage = 5.0F * force;
                        break;
                    case BLOCK_ICE_32x32:
                    case BLOCK_ICE_32x64:
                    case BLOCK_ICE_32x96:
                    case BLOCK_ICE_32x128:
                    case BLOCK_ICE_32x256:
                    case BLOCK_ICE_64x64:
                    case BLOCK_ICE_TRIANGLE_32x32:
                    case BLOCK_ICE_TRIANGLE_64x64:
                        damage = 6.0F * force;
                        break;
                    case BLOCK_GLASS_32x32:
                    case BLOCK_GLASS_32x64:
                    case BLOCK_GLASS_32x96:
                    case BLOCK_GLASS_32x128:
                    case BLOCK_GLASS_32x256:
                    case BLOCK_GLASS_64x64:
                    case BLOCK_GLASS_TRIANGLE_32x32:
                    case BLOCK_GLASS_TRIANGLE_64x64:
                        damage = 10.0F * force;
                        break;
                    default:
                        return;
                }
                if (damage > 0.0F) {
                    // Force is rounded down to a multiple of 50 and capped at 2000. Example: force
                    // 137 gives 137 - 37 = 100 points, and force 4100 gives 2000.
                    float points = Math.min(2000.0F, force - force % 50.0F);
                    // The accumulator lives in the body's binding, so damage adds up across
                    // separate hits on the same block.
                    binding.accumulator += damage;
                    if (damage > 40.0F) {
                        Vector2[] contactPoints = contact.getWorldManifold().getPoints();
                        if (contactPoints.length > 0) {
                            Vector2 vector = contactPoints[0];
                            // Both axes of the first contact point are scaled by 112 before being
                            // passed to the effect task.
                            float x = vector.x * 112.0F;
                            float y = vector.y * 112.0F;
                            scene.a_(new EffectPlacementRunnable(scene, x, y, damage));
                        }
                    }
                    if (points > 1.0F) {
                        scene.score = (long) (scene.score + points);
                        org.andengine.c.e.i associatedShape = (org.andengine.c.e.i) scene.physicsWorld.b().c(body);
                        // Every 300 points of damage shows the next cracked frame; past the last one the block breaks.
                        int frame = (int) (binding.accumulator / 300.0F);
                        if (frame < associatedShape.t()) {
                            associatedShape.a(frame);
                        } else {
                            // With userData null, the binding check above fails on every later
                            // contact, so a broken block gives no more score.
                            body.setUserData(null);
                        }
                        // A new ExplosionEffectUpdater is registered for every scoring hit and
                        // receives the points and the body.
                        scene.registerUpdateHandler(new ExplosionEffectUpdater(scene, points, body));
                    }
                }
            }
        }
    }

    /**
     * Every bee starts at x = slingshotY (250), with a first argument of groundY - 200 and a y of
     * groundY. The y is 3 less for kamikaze, sumo and shaolin bees. ShaolinMonk takes only x and
     * y. Each branch also calls prepareAbility for its kind. Any other kind queues nothing.
     */
    static void queueBee(GameScene scene, SpriteId kind) {
        org.andengine.c.b.h bee = null;
        if (kind == SpriteId.BEE_NINJA) {
            GameContext context = scene.gameContext;
            FixedStepPhysicsWorld world = scene.physicsWorld;
            float startY = scene.groundY - 200.0F;
            float x = scene.slingshotY;
            float y = scene.groundY;
            bee = new NinjaBee2(context, world, startY, x, y);
            scene.prepareAbility(SpriteId.BEE_NINJA);
        } else if (kind == SpriteId.BEE_KICK_NINJA) {
            GameContext context = scene.gameContext;
            FixedStepPhysicsWorld world = scene.physicsWorld;
            float startY = scene.groundY - 200.0F;
            float x = scene.slingshotY;
            float y = scene.groundY;
            bee = new NinjaBee(context, world, startY, x, y);
            scene.prepareAbility(SpriteId.BEE_KICK_NINJA);
        } else if (kind == SpriteId.BEE_KAMIKAZEE) {
            GameContext context = scene.gameContext;
            FixedStepPhysicsWorld world = scene.physicsWorld;
            float startY = scene.groundY - 200.0F;
            float x = scene.slingshotY;
            float y = scene.groundY - 3.0F;
            bee = new KamikazeeBee(context, world, startY, x, y);
            scene.prepareAbility(SpriteId.BEE_KAMIKAZEE);
        } else if (kind == SpriteId.BEE_SUMO) {
            GameContext context = scene.gameContext;
            FixedStepPhysicsWorld world = scene.physicsWorld;
            float startY = scene.groundY - 200.0F;
            float x = scene.slingshotY;
            float y = scene.groundY - 3.0F;
            bee = new SumoEnemy(context, world, startY, x, y);
            scene.prepareAbility(SpriteId.BEE_SUMO);
        } else if (kind == SpriteId.BEE_SHAOLIN) {
            GameContext context = scene.gameContext;
            FixedStepPhysicsWorld world = scene.physicsWorld;
            float ground = scene.groundY;
            float x = scene.slingshotY;
            float y = scene.groundY - 3.0F;
            bee = new ShaolinMonk(context, world, x, y);
            scene.prepareAbility(SpriteId.BEE_SHAOLIN);
        }
        // Only a bee that was built is offered, so an unknown kind leaves the queue unchanged.
        if (bee != null) {
            ((ObservableQueue) scene.shotQueue).offer((Object) bee);
        }
    }

    private boolean isWallBody(Body aBody) {
        // Compares by reference with the four edge bodies that loadLevel creates for the current
        // world.
        return aBody == this.floor || aBody == this.leftWall
                || aBody == this.rightWall || aBody == this.ceiling;
    }

    private static boolean hasType(Body aBody, SpriteId mapping) {
        // A body with null userData matches no kind. The impact handlers rely on this after they
        // clear userData.
        return aBody.getUserData() != null ? mapping
                .equals(((BodyBinding) aBody.getUserData()).kind) : false;
    }

    /**
     * Counted in pendingEffects the same way as spawnEnemy's frogs.
     */
    static void spawnTargetEnemy(GameScene scene, float x, float y, float rotation, int zIndex) {
        scene.pendingEffects++;
        SamuraiToad enemy = new SamuraiToad(scene.gameContext, scene.physicsWorld, x, y, rotation);
        enemy.setZIndex(zIndex);
        scene.gameLayer.attachChild(enemy);
    }

    static void triggerNinjaAbility(GameScene scene, Body body) {
        // Acts only when the body belongs to the launched bee still held in selectedPiece and that
        // bee is a BEE_NINJA. Clearing selectedPiece afterwards stops a second trigger.
        if (scene.selectedPiece != null && scene.selectedPiece.getBody() == body
                && hasType(body, SpriteId.BEE_NINJA)) {
            scene.selectedPiece.addTo((org.andengine.c.c.e) scene, scene.physicsWorld);
            scene.selectedPiece = null;
        }
    }

    /**
     * Returns false and changes nothing when the queue is empty. Otherwise the slingshot is reset
     * and given the level's launch power before the next bee is taken from the queue and attached
     * to gameLayer.
     */
    static boolean loadNextShot(GameScene scene) {
        boolean loaded;
        if (scene.shotQueue.size() > 0) {
            ScaleRotateDetector detector = scene.dragController;
            scene.slingshot.reset();
            scene.slingshot.setPower(scene.levelConfig.playerLaunchFactor);
            scene.currentPiece = scene.shotQueue.poll();
            scene.gameLayer.attachChild(scene.currentPiece);
            // shotCallback runs once this piece's entrance has ended.
            scene.currentPiece.postToUpdate(scene.shotCallback);
            loaded = true;
        } else {
            loaded = false;
        }
        return loaded;
    }

    static boolean isWall(GameScene scene, Body body) {
        return scene.isWallBody(body);
    }

    /**
     * Does nothing when no enemy was spawned. Both timers are created once and reused. The
     * 5-second timer is reset on each call, so it counts from the latest call.
     */
    static void startEnemyTimers(GameScene scene) {
        if (scene.pendingEffects > 0) {
            if (scene.tickTimer == null) {
                scene.tickTimer = new org.andengine.b.b.b.b(1.0F, true, new FailureCheck(scene));
            }
            scene.registerUpdateHandler(scene.tickTimer);
            if (scene.enemyTimeoutTimer == null) {
                scene.enemyTimeoutTimer = new org.andengine.b.b.b.b(5.0F, false, new FlushPendingActions(scene));
            }
            scene.enemyTimeoutTimer.reset();
            scene.registerUpdateHandler(scene.enemyTimeoutTimer);
        }
    }

    static void emptyCallback() {
    }

    static void clearFocusedPiece(GameScene scene) {
        scene.focusedPiece = null;
    }

    static void clearShotInFlight(GameScene scene) {
        scene.shotInFlight = false;
    }

    /**
     * The four edges of the playing field. Each loadLevel creates new ones, and isWallBody
     * compares against them.
     */
    private Body leftWall;
    private Body rightWall;
    private Body floor;
    private Body ceiling;
    float minZoom;
    private float maxZoom;
    private boolean initialized;
    boolean awaitingShot;
    /**
     * 800. loadLevel places the side edges at -400 and 1200 for this width.
     */
    int worldWidth = 800;
    /**
     * Pieces launched in the current level, added by addProjectile and cleared by loadLevel.
     */
    ArrayList<PhysicsEntity> launchedPieces = new ArrayList<PhysicsEntity>(8);
    final Vector2 tempVector = new Vector2();
    /**
     * Multiplier applied to elapsed time while slowMotion is on. enableSlowMotion sets it to 0.1.
     */
    private float timeScale;
    private boolean slowMotion;
    private final org.andengine.b.b.b.b tickHandler;
    int frameCounter;
    /**
     * Raised by the enemy and block handlers and set to 0 by loadLevel. Float sums are cast back
     * to long, which drops any fraction.
     */
    long score;
    boolean readyToPlay;
    /**
     * Read by the impact handlers, fireShot, loadNextShot and the edge code in loadLevel. It must
     * be set by the time level parsing finishes.
     */
    CanvasSize levelConfig;
    boolean shotInFlight = false;
    private Runnable pickupCallback;
    org.andengine.c.c_2 gameLayer;

    /**
     * Registers the 1-second tickHandler created in the constructor.
     */
    final void registerTicker() {
        this.registerUpdateHandler(this.tickHandler);
    }

    org.andengine.b.b.b.b tickTimer;
    ArrayList<org.andengine.c.e.h> spriteBuffer;
    ArrayList<ParticleLayer> effects;
    /**
     * The number of frogs and toads spawned in the current level, not particle effects.
     */
    int pendingEffects;
    /**
     * Gates pinch zooming. startIntroPan turns it off, and loadLevel turns it back on.
     */
    boolean simulationRunning;

    @Override
    public final void onEnter() {
        // Pauses the context and starts the level music on entry. onExit reverses this by
        // unpausing and calling engine.a().b again with widthPx and heightPx instead of refWidth
        // and refHeight.
        this.gameContext.setPaused(true);
        this.showHud(true);
        this.gameContext.audio.playMusic(MusicTrack.GAME_MUSIC_1);
        gameContext.engine.a().b(0.0F, 0.0F, display.refWidth, display.refHeight);
    }

    @Override
    public final void fireShot(float strength) {
        // Strength is halved before the check, so any strength under 40 cancels the shot and only
        // resets the slingshot. Example: 50 halves to 25 and fires.
        if (strength / 2.0F < 20.0F) {
            slingshot.reset();

            return;
        }
        hud.setHudVisible(true);
        dragController.a(false);
        // Every sprite in sceneSprites is handed to entityPool before the list is cleared.
        for (org.andengine.c.e.h sprite : sceneSprites) {
            entityPool.c(sprite);
        }
        sceneSprites.clear();
        // The launch velocity is read from the slingshot before hideTrail runs.
        float[] impulse = slingshot.computeLaunchVelocity();
        // The piece is recorded as focused, in flight and selected, so touches, removeBody and
        // triggerNinjaAbility can find it after launch.
        focusedPiece = currentPiece;
        focusedBody = currentPiece.getBody();
        awaitingShot = true;
        shotInFlight = true;
        currentPiece.step(shotDelayMillis);
        addProjectile(currentPiece);
        currentPiece.applyImpulse(impulse[0],
                impulse[1]);
        slingshot.hideTrail();
        selectedPiece = currentPiece;
        registerTicker();
    }

    @Override
    public final void onTouchHold(final float x, final float y) {
        if (!touchEnabled)
            return;
        hud.setHudVisible(false);
        gameContext.camera.d();
    }

    /**
     * Tweens the camera zoom from startZoom by zoomDelta and its centre x from startX by deltaX.
     */
    public final void moveCamera(float duration, float startZoom, float zoomDelta, float startX, float deltaX,
            Runnable onFinished) {
        registerUpdateHandler(new TimedTween(this, duration, startX, deltaX, startZoom, zoomDelta, onFinished));
    }

    /**
     * Tweens the camera zoom from startZoom by zoomDelta.
     */
    public final void zoomCamera(float duration, float startZoom, float zoomDelta, Runnable onFinished) {
        registerUpdateHandler(new TimedHorizontalTween(this, duration, startZoom, zoomDelta, onFinished));
    }

    @Override
    public final void onAim(float strength, float angle, boolean dragging) {
        // Uses the same halving and cut-off of 20 as fireShot. Example: strength 30 gives power 15
        // and resets the slingshot, while strength 60 gives power 30.
        float power = strength / 2.0F;
        if (power < 20.0F) {
            this.slingshot.reset();
        } else {
            this.slingshot.setPower(power);
            TrajectorySprite trajectory = this.slingshot;
            FixedStepPhysicsWorld world = physicsWorld;
            // Subtracting π turns the drag angle by half a turn, so the shot points away from the
            // drag. Example: π/4 becomes -3π/4. The arc starts at the loaded bee's scene centre
            // and is as long as the level's launchIndicatorLength.
            trajectory.aimAndLaunch((float) (angle - Math.PI), true, currentPiece.getSceneCenterCoordinates()[0],
                    currentPiece.getSceneCenterCoordinates()[1], (int) levelConfig.launchIndicatorLength);
            // The aim is marked started only once dragging ends.
            if (!dragging) {
                this.slingshot.startAim();
            }
        }
    }

    public final void addProjectile(PhysicsEntity piece) {
        launchedPieces.add(piece);
    }

    /**
     * Must be called before loadLevel, which reads both level and levelLoader. Setting readyToPlay
     * to true allows startIntroPan to run.
     */
    public final void setLevel(Level level, LevelSource levelLoader) {
        this.level = level;
        this.levelLoader = levelLoader;
        readyToPlay = true;
    }

    @Override
    public final void a(org.andengine.c.c.e childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        // slowMotion is cleared first, so onManagedUpdate goes back to passing the full elapsed
        // time.
        slowMotion = false;
        super.a(childScene, modalDraw, modalUpdate, modalTouch);
    }

    @Override
    public final void a(org.andengine.input.a.b.j detector, int pointerId, float distanceX, float distanceY) {
        // Stores distanceX in lastDragX only while touch is enabled. The b overload reads it to
        // pick a side.
        if (touchEnabled) {
            this.lastDragX = distanceX;
            gameContext.camera.b(gameContext.camera.o() - distanceX / 1.0F, gameContext.camera.p());
        }
    }

    public final void showHud(boolean visible) {
        // The HUD title and visibility are set in every case. The visible flag only reaches
        // MusicMuteRunnable, which runs through uiExecutor.
        hud.showTitle();
        hud.setVisible(true);
        gameContext.camera.a(hud);
        uiExecutor.a(new MusicMuteRunnable(this, visible));
    }

    @Override
    public final boolean a(org.andengine.c.c.e scene, org.andengine.input.a.a_2 touchEvent) {
        // The focused piece hears about every touch first, before any gesture routing.
        if (focusedPiece != null) {
            focusedPiece.collidesWith((GameScene) scene, physicsWorld);
        }
        // When the slingshot is ready and either accepts the touch point or its drag detector is
        // already on, the drag detector gets the event. The detector is switched on here if
        // needed. Otherwise the pan, pinch and hold detectors each get the event. Always returns
        // true.
        if (slingshot.isReady() && (slingshot.a_(touchEvent.b(), touchEvent.c()) || dragController.a())) {
            if (!dragController.a()) {
                dragController.a(true);
            }
            dragController.b(touchEvent);
        } else {
            if (touchEvent.f()) {
                touchController.a(true);
            }
            touchController.b(touchEvent);
            pinchController.b(touchEvent);
            holdController.b(touchEvent);
        }
        return true;
    }

    @Override
    public final void onExit() {
        // The level's track stops and the one it interrupted (the menus') plays again.
        gameContext.audio.playPreviousMusic();
        // Stops both effect types as well as switching the music back.
        gameContext.audio.stopAllEffects();
        gameContext.audio.stopLoopingEffects();
        gameContext.engine.a().b(0.0F, 0.0F, display.widthPx, display.heightPx);
        gameContext.camera.b(1.0F);
        gameContext.setPaused(false);
    }

    @Override
    public final void onZoom(float factor) {
        // Only while simulationRunning. The new zoom is startZoom times factor. If the camera's
        // u() value is below minZoom it is set to minZoom, and otherwise if it is above maxZoom it
        // is set to maxZoom. updateCameraY then recomputes the vertical centre for the new zoom.
        if (simulationRunning) {
            gameContext.camera.b(startZoom * factor);
            if (gameContext.camera.u() < minZoom) {
                gameContext.camera.b(minZoom);
            } else if (gameContext.camera.u() > maxZoom) {
                gameContext.camera.b(maxZoom);
            }
            updateCameraY();
        }
    }

    public final void fadeOut(Runnable onFinished) {
        // The overlay is 100 taller than the display height. It is set to alpha blending and
        // starts fully transparent. TimedCallback receives onFinished, and the overlay is added to
        // the HUD.
        org.andengine.c.b.h overlay = new org.andengine.c.b.h(0.0F, 0.0F, display.widthPx, display.heightPx + 100,
                vertexBufferManager);
        overlay.setColor(org.andengine.e.e.a.b_3);
        overlay.k();
        overlay.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        overlay.setAlpha(0.0F);
        overlay.registerEntityModifier(new TimedCallback(this, onFinished));
        hud.addObject((org.andengine.c.c_2) overlay);
    }

    @Override
    public final void b(org.andengine.input.a.b.j detector, int pointerId, float distanceX, float distanceY) {
        // Example with refWidth 800: a lastDragX of 20 picks 0 + 400 = 400. A lastDragX of -20
        // picks f() - 400. A value between -15 and 15 picks f() - 400 when o() is past half of
        // f(), and 400 otherwise. The HUD is shown again afterwards.
        if (touchEnabled) {
            // Snap the camera to the left or right end depending on the swipe direction or position.
            if (!(lastDragX > 15.0F)) {
                if (lastDragX < -15.0F) {
                    gameContext.camera.a(gameContext.camera.f() - display.refWidth / 2.0F,
                            gameContext.camera.p());
                } else if (gameContext.camera.o() > gameContext.camera.f() / 2.0F) {
                    gameContext.camera.a(gameContext.camera.f() - display.refWidth / 2.0F,
                            gameContext.camera.p());
                } else {
                    gameContext.camera.a(0.0F + display.refWidth / 2.0F, gameContext.camera.p());
                }
            } else {
                gameContext.camera.a(0.0F + display.refWidth / 2.0F, gameContext.camera.p());
            }
            hud.setHudVisible(true);
        }
    }

    /**
     * restart is passed only to the LevelObjectBuilder. The rest of the teardown and rebuild is
     * the same for a first load and a reload.
     */
    public final void loadLevel(boolean restart) {
        // The level's track, started in onEnter or stopped at the last level's end, plays on.
        gameContext.audio.resumeAll();
        hud.resetIntro();
        hud.showTitle();
        // All update handlers are removed before the level's own handlers are registered below, so
        // nothing from the previous level keeps running.
        clearUpdateHandlers();
        slowMotion = false;
        hud.clearObjects();
        hudLayer.detachChildren();
        gameLayer.detachChildren();
        gameLayer.detachSelf();
        effects.clear();
        spriteBuffer.clear();
        selectedPiece = null;
        s();
        clearEntityModifiers();
        y();
        clearUpdateHandlers();
        if (tickTimer != null) {
            unregisterUpdateHandler(tickTimer);
        }
        System.gc();
        // These two handlers, the hold detector and the update callback are registered after the
        // clear, so they run for this level.
        registerUpdateHandler(new org.andengine.b.b.b.b(1.0F, true, new FrogCroakTimerHandler(this)));
        registerUpdateHandler(new org.andengine.b.b.b.b(0.5F, true, new BodySettleHandler(this)));
        registerUpdateHandler(holdController);
        // The previous world, if any, is passed to c() before it is replaced.
        if (physicsWorld != null) {
            physicsWorld.c();
        }
        org.andengine.opengl.d.d.b trailDot = gameContext.loader.getTextureRegion(SpriteId.TRAIL_DOT);
        org.andengine.opengl.e.e bufferManager = gameContext.activity.v();
        float halfWidth = trailDot.e() / 2.0F;
        float halfHeight = trailDot.d() / 2.0F;
        // Each level gets a new world that steps at the context's targetFps under GRAVITY.
        physicsWorld = new FixedStepPhysicsWorld(gameContext.targetFps, GRAVITY);
        physicsWorld.e();
        // Receives half the trail dot's width and height.
        registerUpdateHandler(new GameUpdateCallback(this, halfHeight, halfWidth));
        contactListener = new GameContactListener(this);
        // The contact listener is attached to the new world, so old contact handling does not
        // reach the new bodies.
        physicsWorld.a(contactListener);
        gameContext.camera.a(true);
        gameContext.camera.d();
        gameContext.camera.b(gameContext.camera.l() / 2.0F, gameContext.camera.m() / 2.0F);
        simulationRunning = true;
        score = 0L;
        spriteBuffer.clear();
        focusedPiece = null;
        awaitingShot = false;
        // The shot queue and the launched list are emptied before the XML is parsed, so no bee
        // from the previous level carries over.
        shotQueue.clear();
        launchedPieces.clear();
        s();
        detachChildren();
        // Reset before parsing so the enemy count covers only this level's spawns.
        pendingEffects = 0;
        hud.setLevelName(levelLoader.getTitle(level));
        // The XML string is turned into bytes with the platform default charset.
        new LevelParser(new LevelObjectBuilder(this, restart, trailDot))
                .parse2(new ByteArrayInputStream(level.xml.getBytes()));
        // Invisible walls around the playing field.
        float left = -(worldWidth / 2.0F);
        // Example: a level height of 48 puts the ceiling at -480. A worldWidth of 800 puts the
        // side edges at -400 and 1200, and the floor stays at y 765.
        float top = -(levelConfig.height * 10.0F);
        float right = worldWidth + worldWidth / 2.0F;
        leftWall = org.andengine.d.a.a.c.a(physicsWorld, left, top, left, 765.0F, PhysicsFixtures.boxFixture);
        rightWall = org.andengine.d.a.a.c.a(physicsWorld, right, top, right, 765.0F, PhysicsFixtures.boxFixture);
        ceiling = org.andengine.d.a.a.c.a(physicsWorld, left, top, right, top, PhysicsFixtures.boxFixture);
        floor = org.andengine.d.a.a.c.a(physicsWorld, left, 765.0F, right, 765.0F, PhysicsFixtures.boxFixture);
        // The world is registered as an update handler after its edges exist.
        registerUpdateHandler(physicsWorld);
        sceneSprites.clear();
        // The pool is rebuilt per level on the trail dot texture, which is why fireShot can hand
        // sprites back to it.
        entityPool = new SpritePool(this, trailDot, bufferManager);
        updateCameraY();
        registerUpdateHandler(new DelayedTask(this));
        scoreDisplay = new ScoreText(gameContext.fonts.getFont(FontStyle.SCENE_SCORE), gameContext, this);
        scoreDisplay.setValue(50);
        // The particle pool is also rebuilt per level.
        effectPool = new ParticlePool(this);
        System.gc();
    }

    @Override
    public final void onZoomFinished(float factor) {
        // Same clamping and camera update as onZoom, applied when the pinch ends.
        if (simulationRunning) {
            gameContext.camera.b(startZoom * factor);
            if (gameContext.camera.u() < minZoom) {
                gameContext.camera.b(minZoom);
            } else if (gameContext.camera.u() > maxZoom) {
                gameContext.camera.b(maxZoom);
            }
            updateCameraY();
        }
    }

    public final void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public final void enableSlowMotion() {
        // Example: a 0.016-second frame then advances the scene by 0.0016 seconds.
        timeScale = 0.1F;
        slowMotion = true;
    }

    public final void setSimulationRunning(boolean simulationRunning) {
        this.simulationRunning = simulationRunning;
    }

    public final void disableSlowMotion() {
        // timeScale keeps its value of 0.1, which applies again the next time slowMotion is turned
        // on.
        slowMotion = false;
    }

    public final void initialize() {
        // Registers this scene with LevelIo and builds the level menu before the HUD, which shares
        // shotQueue.
        LevelIo.setScene(this);
        levelMenu.createScene();
        // topLayer and bottomLayer are attached to this HUD.
        hud = new BattleHud(gameContext, shotQueue, new PauseHandler(this), vertexBufferManager);
        hud.attachChild(topLayer);
        hud.attachChild(bottomLayer);
        TextureLibrary library = gameContext.loader;
        // Rectangular blocks use BoxFactory with a dynamic box body. Triangles, the bomb, the
        // wheel and the balloons use BodyEntity with a named shape, and the bomb, wheel and
        // balloons also pass a scale factor of 1.0 or 0.8. The fixture decides the material: stone
        // for concrete, plank for honey, ice for ice, glass for glass.
        entityFactories.put(SpriteId.BOMB,
                new BodyEntity(SpriteId.BOMB, "bomb", gameContext.xmlLoader,
                library.getTextureRegion(SpriteId.BOMB), 1.0F, PhysicsFixtures.rockFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_32x32,
                new BoxFactory(SpriteId.BLOCK_CONCRETE_32x32, PhysicsFixtures.stoneFixture,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x32), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_32x64,
                new BoxFactory(SpriteId.BLOCK_CONCRETE_32x64, PhysicsFixtures.stoneFixture,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_32x96,
                new BoxFactory(SpriteId.BLOCK_CONCRETE_32x96, PhysicsFixtures.stoneFixture,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x96), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_32x128,
                new BoxFactory(SpriteId.BLOCK_CONCRETE_32x128, PhysicsFixtures.stoneFixture,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x128), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_32x256,
                new BoxFactory(SpriteId.BLOCK_CONCRETE_32x256, PhysicsFixtures.stoneFixture,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x256), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_64x64,
                new BoxFactory(SpriteId.BLOCK_CONCRETE_64x64, PhysicsFixtures.stoneFixture,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_64x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        // All four materials share the triangle shape names; only the texture and the fixture
        // differ.
        entityFactories.put(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32,
                new BodyEntity(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32,
                "block_triangle_32x32", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32), PhysicsFixtures.stoneFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64,
                new BodyEntity(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64,
                "block_triangle_64x64", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64), PhysicsFixtures.stoneFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_32x32,
                new BoxFactory(SpriteId.BLOCK_HONEY_32x32, PhysicsFixtures.plankFixture,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_32x32), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_32x64,
                new BoxFactory(SpriteId.BLOCK_HONEY_32x64, PhysicsFixtures.plankFixture,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_32x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_32x96,
                new BoxFactory(SpriteId.BLOCK_HONEY_32x96, PhysicsFixtures.plankFixture,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_32x96), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_32x128,
                new BoxFactory(SpriteId.BLOCK_HONEY_32x128, PhysicsFixtures.plankFixture,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_32x128), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_32x256,
                new BoxFactory(SpriteId.BLOCK_HONEY_32x256, PhysicsFixtures.plankFixture,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_32x256), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_64x64,
                new BoxFactory(SpriteId.BLOCK_HONEY_64x64, PhysicsFixtures.plankFixture,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_64x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_TRIANGLE_32x32,
                new BodyEntity(SpriteId.BLOCK_HONEY_TRIANGLE_32x32,
                "block_triangle_32x32", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_32x32), PhysicsFixtures.plankFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_HONEY_TRIANGLE_64x64,
                new BodyEntity(SpriteId.BLOCK_HONEY_TRIANGLE_64x64,
                "block_triangle_64x64", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_64x64), PhysicsFixtures.plankFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_32x32,
                new BoxFactory(SpriteId.BLOCK_ICE_32x32, PhysicsFixtures.iceFixture,
                library.getTiledRegion(SpriteId.BLOCK_ICE_32x32), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_32x64,
                new BoxFactory(SpriteId.BLOCK_ICE_32x64, PhysicsFixtures.iceFixture,
                library.getTiledRegion(SpriteId.BLOCK_ICE_32x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_32x96,
                new BoxFactory(SpriteId.BLOCK_ICE_32x96, PhysicsFixtures.iceFixture,
                library.getTiledRegion(SpriteId.BLOCK_ICE_32x96), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_32x128,
                new BoxFactory(SpriteId.BLOCK_ICE_32x128, PhysicsFixtures.iceFixture,
                library.getTiledRegion(SpriteId.BLOCK_ICE_32x128), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_32x256,
                new BoxFactory(SpriteId.BLOCK_ICE_32x256, PhysicsFixtures.iceFixture,
                library.getTiledRegion(SpriteId.BLOCK_ICE_32x256), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_64x64,
                new BoxFactory(SpriteId.BLOCK_ICE_64x64, PhysicsFixtures.iceFixture,
                library.getTiledRegion(SpriteId.BLOCK_ICE_64x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_TRIANGLE_32x32,
                new BodyEntity(SpriteId.BLOCK_ICE_TRIANGLE_32x32,
                "block_triangle_32x32", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_32x32), PhysicsFixtures.iceFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_ICE_TRIANGLE_64x64,
                new BodyEntity(SpriteId.BLOCK_ICE_TRIANGLE_64x64,
                "block_triangle_64x64", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_64x64), PhysicsFixtures.iceFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_32x32,
                new BoxFactory(SpriteId.BLOCK_GLASS_32x32, PhysicsFixtures.glassFixture,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_32x32), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_32x64,
                new BoxFactory(SpriteId.BLOCK_GLASS_32x64, PhysicsFixtures.glassFixture,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_32x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_32x96,
                new BoxFactory(SpriteId.BLOCK_GLASS_32x96, PhysicsFixtures.glassFixture,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_32x96), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_32x128,
                new BoxFactory(SpriteId.BLOCK_GLASS_32x128, PhysicsFixtures.glassFixture,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_32x128), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_32x256,
                new BoxFactory(SpriteId.BLOCK_GLASS_32x256, PhysicsFixtures.glassFixture,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_32x256), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_64x64,
                new BoxFactory(SpriteId.BLOCK_GLASS_64x64, PhysicsFixtures.glassFixture,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_64x64), BodyType.DynamicBody,
                ShapeType.Box, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_TRIANGLE_32x32,
                new BodyEntity(SpriteId.BLOCK_GLASS_TRIANGLE_32x32,
                "block_triangle_32x32", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_32x32), PhysicsFixtures.glassFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BLOCK_GLASS_TRIANGLE_64x64,
                new BodyEntity(SpriteId.BLOCK_GLASS_TRIANGLE_64x64,
                "block_triangle_64x64", gameContext.xmlLoader,
                library.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_64x64), PhysicsFixtures.glassFixture, vertexBufferManager));
        entityFactories.put(SpriteId.WHEEL,
                new BodyEntity(SpriteId.WHEEL, "wheel_64x64", gameContext.xmlLoader,
                library.getTextureRegion(SpriteId.WHEEL), 1.0F, PhysicsFixtures.ballFixture, vertexBufferManager));
        entityFactories.put(SpriteId.BALLOON,
                new BodyEntity(SpriteId.BALLOON, "balloon_32x64", gameContext.xmlLoader,
                library.getTextureRegion(SpriteId.BALLOON), 0.8F, PhysicsFixtures.ballFixtureTwo, vertexBufferManager));
        entityFactories.put(SpriteId.BALLOON_SMALL,
                new BodyEntity(SpriteId.BALLOON_SMALL, "balloon_16x32", gameContext.xmlLoader,
                library.getTextureRegion(SpriteId.BALLOON_SMALL), 0.8F, PhysicsFixtures.ballFixtureTwo, vertexBufferManager));
        // u(), a(this), v() and touchController.b() run in this order, before the pinch, hold and
        // drag detectors are created.
        u();
        touchController = new org.andengine.input.a.b.l(this);
        a(this);
        v();
        touchController.b();
        pinchController = new PinchZoomDetector(this);
        holdController = new org.andengine.input.a.b.d(new TouchHoldListener(this));
        dragController = new ScaleRotateDetector(this);
        // The drag detector starts off. The touch handler turns it on when the slingshot takes a
        // touch, and fireShot turns it off again.
        dragController.a(false);
    }

    public final void clearSelectedPiece() {
        selectedPiece = null;
    }

    @Override
    public final void onZoomStarted() {
        // Saves the current zoom as the base that onZoom and onZoomFinished multiply by the pinch
        // factor.
        startZoom = gameContext.camera.u();
    }

    public final void updateCameraY() {
        // The target y is a fixed 52 divided by the zoom, adjusted for display scale, plus
        // cameraOffsetY. Example: zoom 1, display.zoom 1, ratio.y 1 and offset 480 give 532.
        // With refHeight 480, the centre then becomes 532 - 240 = 292.
        float targetY = 52.0F / gameContext.camera.u() * display.zoom / display.ratio.y + cameraOffsetY;
        float zoom = gameContext.camera.u();
        float centerY = targetY - display.refHeight / 2.0F / zoom;
        gameContext.camera.b(gameContext.camera.o(), centerY);
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        // Example: with slowMotion on and timeScale 0.1, a 0.02-second frame reaches
        // super.onManagedUpdate as 0.002. Everything it updates, including the physics world
        // registered in loadLevel, slows down by the same amount.
        if (slowMotion) {
            super.onManagedUpdate(timeScale * secondsElapsed);
        } else {
            super.onManagedUpdate(secondsElapsed);
        }
    }
}
