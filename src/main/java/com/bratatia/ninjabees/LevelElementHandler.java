/*
 * Turns parsed level events into scene entities on a shared TextureLoader. onLevelRead stores the
 * level's CanvasSize, configures the player fixture, and lays down a solid-color canvas, two
 * parallax layers and a row of ground tiles. onSprite, onBezierShape and onCardinalSpline then add
 * one entity per element. onLevelFinished adds the lunchpad structure, an optional logo overlay
 * and the frame, then sorts the layer. LevelPreviewRenderer later reads the levelConfig set here,
 * so onLevelRead has to run before the preview's first frame.
 */
package com.bratatia.ninjabees;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.bratatia.andengine.utils.ParallaxBackground;
import com.bratatia.andengine.utils.ParallaxLayer;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.assets.TextureLibrary;
import com.bratatia.ninjabees.samurai.SamuraiFrog;
import com.bratatia.ninjabees.samurai.SamuraiToad;
import com.bratatia.ninjabees.level.BezierFactory;
import com.bratatia.ninjabees.level.BezierShape;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.level.CardinalSplineFactory;
import com.bratatia.ninjabees.level.DepthObject;
import com.bratatia.ninjabees.level.LevelListener;
import com.bratatia.ninjabees.level.ShapeData;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.b.h;
import org.andengine.c.b.m;
import org.andengine.c.e.j;
import org.andengine.opengl.d.d.b;

final class LevelElementHandler implements LevelListener {

    /**
     * Shared build target. Every entity made here goes through its attachEntity, addRegionSprite
     * or addNamedSprite, or to its bitmapLoader, and the level's CanvasSize is stored on it.
     */
    final TextureLoader textureLoader;

    /**
     * Set in onLevelFinished to display.refHeight - 292, so a refHeight of 480 gives 188.
     */
    private float floorY;
    /**
     * Fixed at 250 in onLevelFinished, and the lunchpad structure sprite is placed 116 to the left
     * of it.
     */
    private float lunchpadX;

    LevelElementHandler(TextureLoader textureLoader) {
        this.textureLoader = textureLoader;
    }

    @Override
    public final void onBezierShape(BezierShape shape) {
        // Null shapes, null point lists and lists with fewer than two points are dropped here, so
        // BezierFactory.sample never receives them. onCardinalSpline has no such check.
        if (shape == null || shape.points == null || shape.points.size() < 2) {
            return;
        }
        // Rebuilds the shape with the same layer, zOrder, filled flag and point list but with true
        // as the third constructor argument, and only that copy is sampled.
        BezierShape copy = new BezierShape(shape.layer, shape.zOrder, true, shape.filled,
                shape.points);
        Vector2[] points = BezierFactory.sample(copy);
        // Splits the sampled Vector2 points into parallel x and y arrays of equal length, the form
        // the m constructor takes. Index i in both arrays is the same point.
        float[] xPoints = new float[points.length];
        float[] yPoints = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            xPoints[i] = points[i].x;
            yPoints[i] = points[i].y;
        }
        // Every path uses the solid-fill region and goes through attachEntity like the other
        // elements.
        m splinePath = new m(0, xPoints, yPoints,
                this.textureLoader.resources.loader.getTextureRegion(SpriteId.SOLID_FILL),
                this.textureLoader.resources.vertexBufferObjectManager);
        this.textureLoader.attachEntity(splinePath);
    }

    @Override
    public final void onCardinalSpline(ShapeData spline) {
        // Sampled with CardinalSplineFactory instead of BezierFactory. Apart from the missing
        // guard, the path is built and attached exactly as in onBezierShape.
        Vector2[] points = CardinalSplineFactory.sample(spline);
        float[] xPoints = new float[points.length];
        float[] yPoints = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            xPoints[i] = points[i].x;
            yPoints[i] = points[i].y;
        }
        m splinePath = new m(0, xPoints, yPoints,
                this.textureLoader.resources.loader.getTextureRegion(SpriteId.SOLID_FILL),
                this.textureLoader.resources.vertexBufferObjectManager);
        this.textureLoader.attachEntity(splinePath);
    }

    @Override
    public final void onLevelRead(CanvasSize newSize) {
        // Must be stored first, because the width below is read back from this.textureLoader.levelConfig.
        this.textureLoader.levelConfig = newSize;
        // Runs before the three player values below are assigned, so those assignments are the
        // last writes to lightFixture in this method.
        PhysicsFixtures.reloadFixtures();
        // Density is playerDensity times 3. Restitution and friction arrive in hundredths, e.g. 35
        // becomes 0.35.
        PhysicsFixtures.lightFixture.density = newSize.playerDensity * 3;
        PhysicsFixtures.lightFixture.restitution =
                newSize.playerElasticity / 100;
        PhysicsFixtures.lightFixture.friction =
                newSize.playerFriction / 100;

        // Rounded up to a whole number, so a width of 1000.4 gives 1001. This value plus 600 sizes
        // both the parallax background and the ground strip.
        int width = (int) FloatMath.ceil(this.textureLoader.levelConfig.width);

        // Makes resources.levelConfig and textureLoader.levelConfig refer to the same CanvasSize
        // object.
        this.textureLoader.resources.levelConfig = this.textureLoader.levelConfig;

        TextureLibrary loader = this.textureLoader.resources.loader;
        // The background is 600 wider than the level. This matches the ground strip, which starts
        // 300 left of x = 0 and so reaches at least 300 past the level's right edge.
        ParallaxBackground background = new ParallaxBackground(this.textureLoader.resources.camera,
                width + 600);
        // Scroll speed is taken from resources.targetFps and the overall factor is 1. The
        // per-layer factors come from the ParallaxLayer objects added below.
        background.setScrollSpeed(this.textureLoader.resources.targetFps);
        background.setParallaxFactor(1);

        // The canvas covers exactly newSize.width by newSize.height from the origin. It is
        // attached before the background and the tiles.
        h canvas = new h(0, 0, newSize.width, newSize.height,
                this.textureLoader.resources.vertexBufferObjectManager);
        // Each component is a byte divided by 0xff, for example 0x6e / 0xff ≈ 0.431.
        // LevelPreviewRenderer clears its frame buffer with the same three values.
        canvas.setColor(
                (float) 0x6e / 0xff,
                (float) 0x85 / 0xff,
                (float) 0xad / 0xff, 1.0f);
        this.textureLoader.attachEntity(canvas);

        b midLayer = loader.getTextureRegion(SpriteId.PARALLAX_MID);
        b midLayer2 = loader.getTextureRegion(SpriteId.PARALLAX_MID2);
        // Both mid sprites start at x = -300 like the ground strip, and their y is taken from 480,
        // the y of the ground tiles. With an e() value of 100, the first sits at 480 - 140 = 340
        // and the second at 480 - 100 + 20 = 400.
        j midSprite = new j(-300, 480 - midLayer.e() * 1.4f, midLayer,
                this.textureLoader.resources.vertexBufferObjectManager);
        j midSprite2 = new j(-300, 480 - midLayer2.e() + 20, midLayer2,
                this.textureLoader.resources.vertexBufferObjectManager);
        // The -0.95 layer with midSprite is added first and the -0.55 layer with midSprite2
        // second. The background is attached only after both layers are in place.
        background.addLayer(new ParallaxLayer(-0.95f, midSprite, true));
        background.addLayer(new ParallaxLayer(-0.55f, midSprite2, true));
        this.textureLoader.attachEntity(background);

        float tileHeight = this.textureLoader.resources.loader.getTextureRegion(SpriteId.GROUND).e();
        float tileWidth = this.textureLoader.resources.loader.getTextureRegion(SpriteId.GROUND).d();
        // Enough tiles to cover width + 600, rounded up. With a width of 1001 and a tileWidth of
        // 128, 1601 / 128 ≈ 12.5 gives 13 tiles, which span x = -300 to 1364.
        int tileCnt = (int) Math.ceil((width + 600) / tileWidth);
        for (int i = 0; i < tileCnt; i++) {
            // Each tile sits at i * tileWidth - 300 on y = 480, so tile 0 begins at -300 and
            // neighbours touch with no gap. Every tile is a separate sprite with the GROUND
            // region.
            j childTile = new j(i * tileWidth - 300, 480,
                    this.textureLoader.resources.loader.getTextureRegion(SpriteId.GROUND),
                    this.textureLoader.resources.vertexBufferObjectManager);
            this.textureLoader.attachEntity(childTile);
        }
    }

    /**
     * Maps n.kind, which must be non-null, to an entity. Matches are exact and case-sensitive,
     * except for the "decoration-" prefix. Types matched by no branch are skipped silently.
     */
    @Override
    public final void onSprite(DepthObject n) {
        // Fetched once, and every branch below takes its region from it.
        TextureLibrary loader = this.textureLoader.resources.loader;
        // Balloons, the bomb and the wheel use getTextureRegion. The block kinds further down use
        // getTiledRegion instead. Both kinds go to addRegionSprite with n's x, y, angle and
        // zIndex.
        if (n.kind.equals("balloon_large")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTextureRegion(SpriteId.BALLOON));
        } else if (n.kind.equals("balloon_small")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTextureRegion(SpriteId.BALLOON_SMALL));
        } else if (n.kind.equals("wind_blower")) {
            // nothing is created for wind blowers
        } else if (n.kind.equals("bomb")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTextureRegion(SpriteId.BOMB));
        } else if (n.kind.equals("wheel")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTextureRegion(SpriteId.WHEEL));
        } else if (n.kind.equals("retailink-enemy-frog")
                || n.kind.equals("enemy-samurai-frog")) {
            // Both type names produce the same SamuraiFrog. The second argument is null, and the
            // fifth is the rotation, n.angle.
            this.textureLoader.attachEntity(new SamuraiFrog(
                    this.textureLoader.resources,
                    null,
                    n.x,
                    n.y,
                    n.angle));
        } else if (n.kind.equals("enemy-samurai-toad")) {
            // Built like the frog: null second argument, with n.angle as the rotation.
            this.textureLoader.attachEntity(new SamuraiToad(
                    this.textureLoader.resources,
                    null,
                    n.x,
                    n.y,
                    n.angle));
        } else if (n.kind.startsWith("decoration-")) {
            // The whole kind string, prefix included, is passed as the name, so "decoration-tree"
            // reaches addNamedSprite unchanged. n.zIndex is still forwarded.
            this.textureLoader.addNamedSprite(n.x, n.y, n.angle, n.zIndex,
                    n.kind);
        } else if (n.kind.equals("block_concrete_32x32")) {
            // Concrete, honey, ice and glass each have the same eight sized names. Each name maps
            // one-to-one to the SpriteId with the same name in upper case.
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x32));
        } else if (n.kind.equals("block_concrete_32x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x64));
        } else if (n.kind.equals("block_concrete_32x96")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x96));
        } else if (n.kind.equals("block_concrete_32x128")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x128));
        } else if (n.kind.equals("block_concrete_32x256")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x256));
        } else if (n.kind.equals("block_concrete_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_64x64));
        } else if (n.kind.equals("block_concrete_triangle_32x32")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32));
        } else if (n.kind.equals("block_concrete_triangle_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64));
        } else if (n.kind.equals("block_honey_32x32")) {
            // Honey blocks follow the same eight-size pattern. The honeycomb names further down
            // reuse these HONEY regions.
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x32));
        } else if (n.kind.equals("block_honey_32x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x64));
        } else if (n.kind.equals("block_honey_32x96")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x96));
        } else if (n.kind.equals("block_honey_32x128")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x128));
        } else if (n.kind.equals("block_honey_32x256")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x256));
        } else if (n.kind.equals("block_honey_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_64x64));
        } else if (n.kind.equals("block_honey_triangle_32x32")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_32x32));
        } else if (n.kind.equals("block_honey_triangle_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_64x64));
        } else if (n.kind.equals("block_ice_32x32")) {
            // Ice blocks follow the same eight-size pattern as concrete.
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_32x32));
        } else if (n.kind.equals("block_ice_32x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_32x64));
        } else if (n.kind.equals("block_ice_32x96")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_32x96));
        } else if (n.kind.equals("block_ice_32x128")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_32x128));
        } else if (n.kind.equals("block_ice_32x256")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_32x256));
        } else if (n.kind.equals("block_ice_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_64x64));
        } else if (n.kind.equals("block_ice_triangle_32x32")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_32x32));
        } else if (n.kind.equals("block_ice_triangle_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_64x64));
        } else if (n.kind.equals("block_glass_32x32")) {
            // Glass blocks follow the pattern as well. After this group come the names that carry
            // no size.
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x32));
        } else if (n.kind.equals("block_glass_32x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x64));
        } else if (n.kind.equals("block_glass_32x96")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x96));
        } else if (n.kind.equals("block_glass_32x128")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x128));
        } else if (n.kind.equals("block_glass_32x256")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x256));
        } else if (n.kind.equals("block_glass_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_64x64));
        } else if (n.kind.equals("block_glass_triangle_32x32")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_32x32));
        } else if (n.kind.equals("block_glass_triangle_64x64")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_64x64));
        } else if (n.kind.equals("block_honeycomb_long")) {
            // The four long names carry no size and always use their material's 32x128 region.
            // block_honeycomb_long maps to the HONEY region, so honeycomb and honey share one
            // texture.
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_HONEY_32x128));
        } else if (n.kind.equals("block_concrete_long")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_32x128));
        } else if (n.kind.equals("block_ice_long")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_ICE_32x128));
        } else if (n.kind.equals("block_glass_long")) {
            this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                    loader.getTiledRegion(SpriteId.BLOCK_GLASS_32x128));
        } else if (n.kind.equals("block_honeycomb_triangle")) {
            // Only a width of exactly 64 picks the 64x64 region. Any other value, including 0,
            // falls back to 32x32. The same rule applies to the three triangle types below.
            if (n.width == 64) {
                // For example, a width of 64 gives the 64x64 honey triangle, while 32 or 63 gives
                // the 32x32 one, because the test is exact equality.
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_64x64));
            } else {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_32x32));
            }
        } else if (n.kind.equals("block_concrete_triangle")) {
            if (n.width == 64) {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64));
            } else {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32));
            }
        } else if (n.kind.equals("block_ice_triangle")) {
            if (n.width == 64) {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_64x64));
            } else {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_32x32));
            }
        } else if (n.kind.equals("block_glass_triangle")) {
            if (n.width == 64) {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_64x64));
            } else {
                this.textureLoader.addRegionSprite(n.x, n.y, n.angle, n.zIndex,
                        loader.getTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_32x32));
            }
        }
    }

    @Override
    public final void onLevelFinished(CanvasSize newCanvasSize) {
        // Based on the display's reference height, not on the level's CanvasSize. newCanvasSize is
        // not read anywhere in this method.
        this.floorY = this.textureLoader.resources.display.refHeight - 292;
        this.lunchpadX = 250;
        b template = this.textureLoader.resources.loader.getTextureRegion(SpriteId.LUNCHPAD_STRUCTURE);
        // x = 250 - 116 = 134; y = display.refHeight - 325.
        j sprite = new j(this.lunchpadX - 116, this.textureLoader.resources.display.refHeight - 325,
                template, this.textureLoader.resources.vertexBufferObjectManager);
        // Added through attachEntity like the level elements. The overlay and the frame below are
        // attached to bitmapLoader instead.
        this.textureLoader.attachEntity(sprite);

        // The logos are added only when textureLoader.cancelled is true, while the frame below is
        // added in either case.
        if (this.textureLoader.cancelled) {
            // Both logo sprites are grouped under this menu, which is attached to bitmapLoader as
            // a single child. The corner sprite is attached before the centered logo.
            c_2 menu = new a_2();
            // Centered horizontally: with refWidth 800 and a d() value of 300, x is (800 - 300) /
            // 2 = 250.
            b logo = this.textureLoader.resources.loader.getTextureRegion(SpriteId.MAIN_MENU_LOGO_SMALL);
            // Overlay coordinates use negative y, matching the frame below, whose height is passed
            // as -display.refHeight.
            j logoSprite = new j((this.textureLoader.resources.display.refWidth
                    - logo.d()) / 2,
                    -(this.textureLoader.resources.display.refHeight + logo.e()) / 2,
                    logo,
                    this.textureLoader.resources.vertexBufferObjectManager);
            b bratatia = this.textureLoader.resources.loader.getTextureRegion(SpriteId.BRATATIA_LOGO_SMALL);
            // Placed 20 in from x = 0 at y = -(refHeight - 20), which is -460 for a refHeight of
            // 480.
            j bratatiaSprite = new j(
                    20,
                    -(this.textureLoader.resources.display.refHeight - 20),
                    bratatia,
                    this.textureLoader.resources.vertexBufferObjectManager);
            menu.attachChild(bratatiaSprite);
            menu.attachChild(logoSprite);
            this.textureLoader.bitmapLoader.attachChild(menu);
        }

        // The frame spans the whole reference display, refWidth by -refHeight from (0, 0), in the
        // same negative-y space as the logos. It is attached after them.
        b tex = this.textureLoader.resources.loader.getTextureRegion(SpriteId.LEVEL_SELECT_FRAME);
        j s = new j(0, 0, this.textureLoader.resources.display.refWidth,
                -this.textureLoader.resources.display.refHeight,
                tex, this.textureLoader.resources.vertexBufferObjectManager);
        this.textureLoader.bitmapLoader.attachChild(s);

        // Sorting happens once, at the end of this method, rather than after each attach.
        this.textureLoader.layer.sortChildren();
    }
}
