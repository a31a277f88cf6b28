/*
 * Turns the level reader's callbacks into a playable scene. onLevelRead sets the level config, the
 * player fixture values, the camera, the parallax background and the ground. onSprite,
 * onBezierShape and onCardinalSpline add each editor object as an entity, a mesh with a static
 * body, or a deferred player entry. onLevelFinished adds clouds, queues the bees, builds the
 * launch pad and slingshot, and attaches the sorted game layer to the scene. Apart from the player
 * list that onSprite fills and onLevelFinished reads in x order, all state is written into the
 * shared GameScene, and onLevelFinished depends on onLevelRead having already run.
 */
package com.bratatia.ninjabees;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bratatia.andengine.utils.CloudSprite;
import com.bratatia.andengine.utils.ParallaxBackground;
import com.bratatia.andengine.utils.ParallaxLayer;
import com.bratatia.andengine.utils.ParticleLayer;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;
import com.bratatia.ninjabees.level.BezierFactory;
import com.bratatia.ninjabees.level.BezierShape;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.level.CardinalSplineFactory;
import com.bratatia.ninjabees.level.DepthObject;
import com.bratatia.ninjabees.level.LevelListener;
import com.bratatia.ninjabees.level.ShapeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.d.a.a.c;
import org.andengine.opengl.d.d.b;

/**
 * Created together with the scene it fills; every callback writes through gameScene instead of
 * returning anything, and pendingPlayers is the only level data the builder keeps itself.
 */
final class LevelObjectBuilder implements LevelListener {

    /**
     * Read only in onLevelFinished, where its a() value is passed to the sceneLayer constructor.
     */
    private final b sharedBuffer;
    /**
     * Every callback mutates this scene's fields and layers; gameLayer, hudLayer, the physics
     * world and the entity factories all come from it.
     */
    final GameScene gameScene;
    /**
     * When true, onLevelRead calls camera.b(minZoom) a second time, right after the first call.
     */
    private final boolean enableExtraZoom;
    /**
     * Player objects from onSprite, each already tagged with a SpriteId; onLevelFinished sorts
     * them by x and queues one bee per entry, and falls back to a fixed eight-bee lineup when the
     * list is empty.
     */
    private final ArrayList<DepthObject> pendingPlayers;

    /**
     * Only stores its arguments; no scene work happens until the level reader starts calling back.
     */
    LevelObjectBuilder(final GameScene scene, boolean enableExtraZoom, final b sharedBuffer) {
        gameScene = scene;
        this.enableExtraZoom = enableExtraZoom;
        this.sharedBuffer = sharedBuffer;
        this.pendingPlayers = new ArrayList<DepthObject>();
    }

    @Override
    public final void onBezierShape(BezierShape bezierShape) {
        // A null shape, a null point list or a list with fewer than two points adds nothing: no
        // mesh and no body.
        if (bezierShape == null || bezierShape.points == null || bezierShape.points.size() < 2) return;
        // Rebuilt from the same layer, z-order, fill flag and points, with the third constructor
        // argument forced to true, so both sampling calls below see that flag set whatever the
        // reader passed.
        bezierShape = new BezierShape(bezierShape.layer, bezierShape.zOrder, true, bezierShape.filled, bezierShape.points);
        // The default sampling drives the visible mesh; it is split into parallel x and y arrays
        // because the mesh constructor takes coordinates that way.
        final Vector2[] points1 = BezierFactory.sample(bezierShape);
        final float[] xPoints = new float[points1.length];
        final float[] yPoints = new float[points1.length];
        for (int i = 0; i < points1.length; i++) {
            xPoints[i] = points1[i].x;
            yPoints[i] = points1[i].y;
        }
        final org.andengine.c.b.m meshShape = new org.andengine.c.b.m(0, xPoints, yPoints, gameScene.gameContext.loader.getTextureRegion(SpriteId.SOLID_FILL), gameScene.vertexBufferManager);
        // A second sampling with the fixed arguments 16, 112 and 100 gives the points used for the
        // static body, so the collision outline is built separately from the drawn one.
        final Vector2[] points2 = BezierFactory.sample(bezierShape, 16, 112, 100);
        final List<Vector2> vec2List = GameScene.sharedPool.copyPoints(Arrays.asList(points2));
        // The mesh and the resampled points go to c.a together with the physics world, StaticBody
        // and sensorFixtureTwo, the same fixture the spline path uses.
        c.a(gameScene.physicsWorld, meshShape, vec2List, BodyType.StaticBody, PhysicsFixtures.sensorFixtureTwo);
        // The z-index takes effect only when gameLayer is sorted in onLevelFinished.
        meshShape.setZIndex(bezierShape.zOrder);
        gameScene.gameLayer.attachChild(meshShape);
    }

    @Override
    public final void onCardinalSpline(ShapeData spline) {

        // Same two-sampling flow as onBezierShape, but without the input guard, and the mesh is a
        // PassThroughSprite that is given this builder.
        Vector2[] points1 = CardinalSplineFactory.sample(spline);
        float[] xPoints = new float[points1.length];
        float[] yPoints = new float[points1.length];
        for (int i = 0; i < points1.length; i++) {
            xPoints[i] = points1[i].x;
            yPoints[i] = points1[i].y;
        }

        final PassThroughSprite meshShape = new PassThroughSprite(
                this,
                xPoints,
                yPoints,
                gameScene.gameContext.loader.getTextureRegion(SpriteId.SOLID_FILL),
                gameScene.vertexBufferManager
        );

        // Physics sampling uses the same fixed arguments as the Bezier path, independent of the
        // sampling used for drawing.
        Vector2[] points2 = CardinalSplineFactory.sample(spline, 16, 112, 100);
        final List<Vector2> vec2List = GameScene.sharedPool.copyPoints(Arrays.asList(points2));

        c.a(gameScene.physicsWorld, meshShape, vec2List, BodyType.StaticBody, PhysicsFixtures.sensorFixtureTwo);

        meshShape.setZIndex(spline.zOrder);

        gameScene.gameLayer.attachChild(meshShape);
    }

    @Override
    public final void onLevelRead(final CanvasSize config) {
        // Must run before onLevelFinished, which reads levelConfig and relies on hudLayer having
        // been attached at the end of this method.
        gameScene.levelConfig = config;
        // Fixtures are reloaded first, so the three player assignments below replace whatever
        // reloadFixtures put into lightFixture.
        PhysicsFixtures.reloadFixtures();
        // Editor values are scaled: density is tripled, and elasticity and friction are
        // percentages, so an elasticity of 40 gives restitution 0.4 and a friction of 25 gives
        // 0.25.
        PhysicsFixtures.lightFixture.density = gameScene.levelConfig.playerDensity * 3.0f;
        PhysicsFixtures.lightFixture.restitution = gameScene.levelConfig.playerElasticity / 100.0f;
        PhysicsFixtures.lightFixture.friction = gameScene.levelConfig.playerFriction / 100.0f;
        // Rounded up so that a fractional width still fits inside the world, e.g. 1600.2 becomes
        // 1601.
        gameScene.worldWidth = (int) FloatMath.ceil(gameScene.levelConfig.width);

        // Mirrored into gameContext so it holds the same config object as the scene.
        gameScene.gameContext.levelConfig = gameScene.levelConfig;
        // Equals 800 / worldWidth, so a 1600-wide level gives 0.5 and an 800-wide one gives 1. The
        // int is promoted to float, so nothing is truncated, and a width of zero makes minZoom
        // Infinity.
        gameScene.minZoom = 1f / (gameScene.worldWidth / 800f);
        GameScene.resetCameraOffset(gameScene);

        gameScene.gameContext.camera.a(0, -10200.0f, gameScene.worldWidth, 10200.0f);
        gameScene.gameContext.camera.b(gameScene.minZoom);
        if (enableExtraZoom) {
            gameScene.gameContext.camera.b(gameScene.minZoom);
        }
        gameScene.updateCameraY();

        TextureLibrary library = gameScene.gameContext.loader;
        // The background spans the world width plus 600. Its layers start at x = -300, the same as
        // the ground tiles, so it reaches 300 units past each edge of the level.
        ParallaxBackground parallaxLayer = new ParallaxBackground(gameScene.gameContext.camera, gameScene.worldWidth + 600);
        parallaxLayer.setScrollSpeed(gameScene.gameContext.targetFps);
        parallaxLayer.setParallaxFactor(1.0f);

        gameScene.a(new org.andengine.c.c.a.a('\0'));

        b midTexture = library.getTextureRegion(SpriteId.PARALLAX_MID);
        b midTexture2 = library.getTextureRegion(SpriteId.PARALLAX_MID2);
        org.andengine.c.e.h r1, r2;
        r1 = new org.andengine.c.e.j(-300.0f,
                480.0f - midTexture.e() * 1.4f,
                midTexture, gameScene.vertexBufferManager);
        r2 = new org.andengine.c.e.j(-300.0f,
                480.0f - midTexture2.e() + 20.0f,
                midTexture2, gameScene.vertexBufferManager);
        // The -0.95 layer is added before the -0.55 layer, and both are built from sprites placed
        // at x = -300.
        parallaxLayer.addLayer(new ParallaxLayer(-0.95f, r1, true));
        parallaxLayer.addLayer(new ParallaxLayer(-0.55f, r2, true));

        // Attached before the ground tiles and the filler rectangle, but the final drawing order
        // comes from the z-index sort in onLevelFinished.
        gameScene.gameLayer.attachChild(parallaxLayer);

        // Ground, at y 480 like the editor's (groundY is the slingshot's height)
        // Lay down as many ground tiles as needed to cover the level width

        final float groundHeight = gameScene.gameContext.loader.getTextureRegion(SpriteId.GROUND).e();
        final float groundTileWidth = gameScene.gameContext.loader.getTextureRegion(SpriteId.GROUND).d();
        // Covers worldWidth + 600. For example, worldWidth 1600 and tiles 256 wide give ceil(2200
        // / 256) = 9 tiles, ending at 9 * 256 - 300 = 2004, past the right edge at 1900. The int
        // sum is divided as a float, so ceil sees the fraction.
        int tileCount = (int) Math.ceil((gameScene.worldWidth + 600) / groundTileWidth);
        for (int i = 0; i < tileCount; i++) {
            org.andengine.c.e.h sprite = new org.andengine.c.e.j(
                    i * groundTileWidth - 300.0f,
                    gameScene.display.refHeight,
                    gameScene.gameContext.loader.getTextureRegion(SpriteId.GROUND),
                    gameScene.vertexBufferManager);
            // The highest possible z-index, so after the sort in onLevelFinished the tiles come
            // after every gameLayer child with a lower index.
            sprite.setZIndex(Integer.MAX_VALUE);
            gameScene.gameLayer.attachChild(sprite);
        }

        // A filler rectangle that starts where the ground tiles end (refHeight + groundHeight) and
        // spans the same strip 600 units wider than the world; its height is refHeight divided by
        // camera.u().
        org.andengine.c.b.h rect = new org.andengine.c.b.h(
                -300.0f,
                gameScene.display.refHeight + groundHeight,
                gameScene.worldWidth + 600,
                gameScene.display.refHeight / gameScene.gameContext.camera.u(),
                gameScene.gameContext.vertexBufferObjectManager);
        rect.setColor(new org.andengine.e.e.a(0.44705883f, 0.4f, 0.34509805f));
        gameScene.gameLayer.attachChild(rect);

        // Physics ground
        c.a(
                gameScene.physicsWorld,
                gameScene.worldWidth / 2f,
                gameScene.display.refHeight + groundHeight / 2f,
                gameScene.worldWidth,
                groundHeight - 4f,
                0,
                BodyType.StaticBody,
                PhysicsFixtures.sensorFixtureThree);

        // hudLayer joins gameLayer here, so the clouds added to it in onLevelFinished already sit
        // inside the game layer.
        gameScene.gameLayer.attachChild(gameScene.hudLayer);
    }

    @Override
    public final void onSprite(DepthObject spriteObject) {
        // Dispatches on the editor kind string. A kind that matches no branch adds nothing, and a
        // null kind throws at the first equals. Matches are exact except for the wind_blower and
        // decoration- prefixes.
        if (spriteObject.kind.equals("balloon_large")) {
            // Only the two balloon branches keep what spawnFromFactory returns, storing it in
            // spriteBuffer; the other spawnFromFactory calls in this method drop the result.
            gameScene.spriteBuffer.add(GameScene.spawnFromFactory(gameScene,
                    spriteObject.x,
                    spriteObject.y,
                    spriteObject.angle,
                    spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BALLOON)));
        } else if (spriteObject.kind.equals("balloon_small")) {
            gameScene.spriteBuffer.add(GameScene.spawnFromFactory(gameScene,
                    spriteObject.x,
                    spriteObject.y,
                    spriteObject.angle,
                    spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BALLOON_SMALL)));
        } else if (spriteObject.kind.startsWith("wind_blower")) {
            // Wind blowers become a ParticleLayer sized and rotated from the editor object and
            // drawn with the smoke particle region. The layer is kept both in gameLayer and in
            // gameScene.effects.
            ParticleLayer particleLayer = new ParticleLayer(
                    spriteObject.x, spriteObject.y, spriteObject.width, spriteObject.height, spriteObject.angle,
                    gameScene.gameContext.loader.getTextureRegion(SpriteId.CANON_BLAST_SMOKE_PARTICLE_TEXTURE), gameScene.vertexBufferManager);
            particleLayer.setZIndex(spriteObject.zIndex);
            gameScene.gameLayer.attachChild(particleLayer);
            gameScene.effects.add(particleLayer);
        } else if (spriteObject.kind.equals("bomb")) {
            GameScene.spawnFromFactory(gameScene,
                    spriteObject.x,
                    spriteObject.y,
                    spriteObject.angle,
                    spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BOMB));
        } else if (spriteObject.kind.equals("wheel")) {
            GameScene.spawnFromFactory(gameScene,
                    spriteObject.x,
                    spriteObject.y,
                    spriteObject.angle,
                    spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.WHEEL));
        } else if (spriteObject.kind.equals("retailink-enemy-frog") || spriteObject.kind.equals("enemy-samurai-frog")) {
            // Both frog kinds go through spawnEnemy; only the toad kind uses spawnTargetEnemy.
            GameScene.spawnEnemy(gameScene, spriteObject.x, spriteObject.y, spriteObject.angle, spriteObject.zIndex);
        } else if (spriteObject.kind.equals("enemy-samurai-toad")) {
            GameScene.spawnTargetEnemy(gameScene, spriteObject.x, spriteObject.y, spriteObject.angle, spriteObject.zIndex);
        } else if (spriteObject.kind.equals("retailink-player-bee-hat")) {
            // Player kinds are not spawned yet. Each gets a SpriteId and waits in pendingPlayers
            // so that onLevelFinished can queue them in x order. Three kinds share BEE_KAMIKAZEE
            // (this one, the ladybug kind and player-kamikaze), and two share BEE_NINJA.
            spriteObject.spriteId = SpriteId.BEE_KAMIKAZEE;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("retailink-player-bee")) {
            spriteObject.spriteId = SpriteId.BEE_NINJA;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("retailink-player-ladybug")) {
            spriteObject.spriteId = SpriteId.BEE_KAMIKAZEE;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("player-sumo")) {
            spriteObject.spriteId = SpriteId.BEE_SUMO;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("player-shaolin")) {
            spriteObject.spriteId = SpriteId.BEE_SHAOLIN;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("player-ninja")) {
            spriteObject.spriteId = SpriteId.BEE_NINJA;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("player-kick-ninja")) {
            spriteObject.spriteId = SpriteId.BEE_KICK_NINJA;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.equals("player-kamikaze")) {
            spriteObject.spriteId = SpriteId.BEE_KAMIKAZEE;
            pendingPlayers.add(spriteObject);
        } else if (spriteObject.kind.startsWith("decoration-")) {
            // The full kind string, prefix included, is forwarded, so spawnDecoration receives the
            // exact decoration name.
            GameScene.spawnDecoration(gameScene, spriteObject.x, spriteObject.y, spriteObject.angle, spriteObject.zIndex, spriteObject.kind);
        } else if (spriteObject.kind.equals("block_concrete_32x32")) {
            // Sized blocks go through spawnPhysicsEntity, which also receives the editor width and
            // height. The factory is picked by the exact kind, one SpriteId for each material and
            // size.
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_32x32));
        } else if (spriteObject.kind.equals("block_concrete_32x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_32x64));
        } else if (spriteObject.kind.equals("block_concrete_32x96")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_32x96));
        } else if (spriteObject.kind.equals("block_concrete_32x128")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_32x128));
        } else if (spriteObject.kind.equals("block_concrete_32x256")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_32x256));
        } else if (spriteObject.kind.equals("block_concrete_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_64x64));
        } else if (spriteObject.kind.equals("block_concrete_triangle_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32));
        } else if (spriteObject.kind.equals("block_concrete_triangle_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64));
        } else if (spriteObject.kind.equals("block_honey_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x32));
        } else if (spriteObject.kind.equals("block_honey_32x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x64));
        } else if (spriteObject.kind.equals("block_honey_32x96")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x96));
        } else if (spriteObject.kind.equals("block_honey_32x128")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x128));
        } else if (spriteObject.kind.equals("block_honey_32x256")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x256));
        } else if (spriteObject.kind.equals("block_honey_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_64x64));
        } else if (spriteObject.kind.equals("block_honey_triangle_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_TRIANGLE_32x32));
        } else if (spriteObject.kind.equals("block_honey_triangle_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_TRIANGLE_64x64));
        } else if (spriteObject.kind.equals("block_ice_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_32x32));
        } else if (spriteObject.kind.equals("block_ice_32x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_32x64));
        } else if (spriteObject.kind.equals("block_ice_32x96")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_32x96));
        } else if (spriteObject.kind.equals("block_ice_32x128")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_32x128));
        } else if (spriteObject.kind.equals("block_ice_32x256")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_32x256));
        } else if (spriteObject.kind.equals("block_ice_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_64x64));
        } else if (spriteObject.kind.equals("block_ice_triangle_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_TRIANGLE_32x32));
        } else if (spriteObject.kind.equals("block_ice_triangle_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_TRIANGLE_64x64));
        } else if (spriteObject.kind.equals("block_glass_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_32x32));
        } else if (spriteObject.kind.equals("block_glass_32x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_32x64));
        } else if (spriteObject.kind.equals("block_glass_32x96")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_32x96));
        } else if (spriteObject.kind.equals("block_glass_32x128")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_32x128));
        } else if (spriteObject.kind.equals("block_glass_32x256")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_32x256));
        } else if (spriteObject.kind.equals("block_glass_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_64x64));
        } else if (spriteObject.kind.equals("block_glass_triangle_32x32")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_TRIANGLE_32x32));
        } else if (spriteObject.kind.equals("block_glass_triangle_64x64")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_TRIANGLE_64x64));
        } else if (spriteObject.kind.equals("block_honeycomb_long")) {
            // Honeycomb long blocks pick a factory by height: anything above 128 uses the 32x256
            // factory, so a height of 200 maps to 32x256 while exactly 128 maps to 32x128. The
            // editor width and height are still passed through unchanged.
            if (spriteObject.height > 128) {
                gameScene.spawnPhysicsEntity(
                        spriteObject.x, spriteObject.y,
                        spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x256));
            } else {
                gameScene.spawnPhysicsEntity(
                        spriteObject.x, spriteObject.y,
                        spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_32x128));
            }
        } else if (spriteObject.kind.equals("block_concrete_long")) {
            // The concrete, ice and glass long kinds have no height test and always use their
            // 32x128 factory.
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_32x128));
        } else if (spriteObject.kind.equals("block_ice_long")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_ICE_32x128));
        } else if (spriteObject.kind.equals("block_glass_long")) {
            gameScene.spawnPhysicsEntity(
                    spriteObject.x, spriteObject.y,
                    spriteObject.width, spriteObject.height, spriteObject.angle, spriteObject.zIndex,
                    gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_32x128));
        } else if (spriteObject.kind.equals("block_honeycomb_triangle")) {
            // Generic triangles are sized by width alone: exactly 64 selects the 64x64 factory,
            // and any other value, e.g. 48 or 96, selects the 32x32 one. These go through
            // spawnFromFactory, which gets no width or height.
            if (spriteObject.width == 64) {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_TRIANGLE_64x64));
            } else {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_HONEY_TRIANGLE_32x32));
            }
        } else if (spriteObject.kind.equals("block_concrete_triangle")) {
            if (spriteObject.width == 64) {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64));
            } else {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32));
            }
        } else if (spriteObject.kind.equals("block_ice_triangle")) {
            if (spriteObject.width == 64) {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_ICE_TRIANGLE_64x64));
            } else {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_ICE_TRIANGLE_32x32));
            }
        } else if (spriteObject.kind.equals("block_glass_triangle")) {
            if (spriteObject.width == 64) {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_TRIANGLE_64x64));
            } else {
                GameScene.spawnFromFactory(gameScene,
                        spriteObject.x, spriteObject.y,
                        spriteObject.angle, spriteObject.zIndex,
                        gameScene.entityFactories.get(SpriteId.BLOCK_GLASS_TRIANGLE_32x32));
            }
        }
    }

    @Override
    public final void onLevelFinished(CanvasSize config) {
        // Sky
        float topCamVisibleEdge = 52.0f / gameScene.gameContext.camera.u()
                * gameScene.display.zoom / gameScene.display.ratio.y;
        // The expression above evaluates left to right as ((52 / u()) * zoom) / ratio.y; with u()
        // = 1, zoom 1 and ratio.y 1 it is 52, which makes topScreenEdge 532.
        float topScreenEdge = 480.0f + topCamVisibleEdge;
        float levelTopEdge = gameScene.levelConfig.height;
        // How far the level top lies above that edge: a level 1000 high gives 1000 - 532 = 468, so
        // cloudYPos is -468 and the parallax offset is -468 * 0.66 = -308.88. A level lower than
        // the edge gives a positive cloudYPos.
        float clearance = levelTopEdge - topScreenEdge;

        float cloudYPos = -clearance;

        // Clouds move at two thirds of the vertical offset
        float cloudYParallaxFactor = 0.66f;

        float parallaxCloudsYPos = cloudYPos * cloudYParallaxFactor;

        // Drawn once before the loop, so all eight clouds get the same direction flag.
        boolean leftTowardsRight = org.andengine.e.h.a.a.nextBoolean();
        for (int i = 0; i < 8; i++) {
            gameScene.hudLayer.attachChild(new CloudSprite(
                    gameScene.levelConfig.width,
                    cloudYPos,
                    parallaxCloudsYPos,
                    gameScene.gameContext,
                    leftTowardsRight));
        }

        // Only the hud layer is sorted here, which orders the new clouds among its children by
        // z-index.
        gameScene.hudLayer.sortChildren();

        // Created and sorted here but attached to gameLayer only after the launch pad and
        // slingshot exist; its z-index is the highest possible, like the ground tiles.
        gameScene.sceneLayer = new org.andengine.c.e.a.c(sharedBuffer.a(), 90, gameScene.vertexBufferManager);
        gameScene.sceneLayer.sortChildren();
        gameScene.sceneLayer.setZIndex(Integer.MAX_VALUE);

        // Players found in the level are queued by ascending x; x values 400, 120 and 250 queue
        // the 120 one first. With none, a fixed lineup of eight is queued: two kick ninjas, two
        // sumos, two shaolins, one kamikaze and one ninja.
        if (pendingPlayers.size() > 0) {
            Collections.sort(pendingPlayers, new DepthComparator());
            for (final DepthObject playerObject : pendingPlayers) {
                // The cast holds because every onSprite branch that adds to pendingPlayers first
                // stores a SpriteId in spriteId.
                GameScene.queueBee(gameScene, (SpriteId) playerObject.spriteId);
            }
        } else {
            GameScene.queueBee(gameScene, SpriteId.BEE_KICK_NINJA);
            GameScene.queueBee(gameScene, SpriteId.BEE_KICK_NINJA);
            GameScene.queueBee(gameScene, SpriteId.BEE_SUMO);
            GameScene.queueBee(gameScene, SpriteId.BEE_SUMO);
            GameScene.queueBee(gameScene, SpriteId.BEE_SHAOLIN);
            GameScene.queueBee(gameScene, SpriteId.BEE_SHAOLIN);
            GameScene.queueBee(gameScene, SpriteId.BEE_KAMIKAZEE);
            GameScene.queueBee(gameScene, SpriteId.BEE_NINJA);
        }

        b region = gameScene.gameContext.loader.getTextureRegion(SpriteId.LUNCHPAD_STRUCTURE);
        // The launch pad is placed relative to slingshotY and display.refHeight, so both must hold
        // their values before this call.
        org.andengine.c.e.h lunchPadStructure = new org.andengine.c.e.j(
                gameScene.slingshotY - 116,
                gameScene.display.refHeight - 325,
                region,
                gameScene.vertexBufferManager);
        // The launch pad is attached before createSlingshot runs, and so it is in gameLayer before
        // the slingshot is set up.
        gameScene.gameLayer.attachChild(lunchPadStructure);

        GameScene.createSlingshot(gameScene);
        // The launch speed comes from the config passed to this call, while the sky and cloud
        // values above read gameScene.levelConfig.
        gameScene.slingshot.setSpeedPercent(config.playerLaunchFactor);

        gameScene.gameLayer.attachChild(gameScene.sceneLayer);

        // Apply the z-order of everything attached to the game layer
        gameScene.gameLayer.sortChildren();
        // The fully built and sorted gameLayer is attached to the scene here, and the scene itself
        // is sorted afterwards so the new child takes its place among the scene's own children.
        gameScene.attachChild(gameScene.gameLayer);
        gameScene.sortChildren();
    }

    /**
     * Orders player objects by x, ascending, so bees are queued in the order they appear from left
     * to right in the level.
     */
    final class DepthComparator implements Comparator<DepthObject> {
        @Override
        public int compare(final DepthObject objectOne, final DepthObject objectTwo) {
            // For example, x 300 against x 120 returns 1, so the object at 120 sorts ahead of the
            // one at 300.
            return objectOne.x >= objectTwo.x ? 1 : -1;
        }
    }
}
