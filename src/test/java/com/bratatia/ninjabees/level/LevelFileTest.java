/*
 * Feeds level XML through LevelParser with a recording listener and checks several things: the
 * callback order, the header and sprite values, the defaults for missing attributes, and how
 * malformed input is handled. It also checks that every level shipped in the lle assets parses
 * with known sprite kinds. Each test builds its own Recorder, so no state is shared between tests.
 * LevelLoader is checked against the same XML as a second reader.
 */
package com.bratatia.ninjabees.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Level files are read into their header, sprites and shapes. */
@RunWith(RobolectricTestRunner.class)
public class LevelFileTest {
    /** Keeps every callback, in the order it came. */
    static final class Recorder implements LevelListener {
        /**
         * Callback names in arrival order: "read", each sprite's kind, "spline", "bezier",
         * "finished". The tests compare this whole list.
         */
        final List<String> events = new ArrayList<>();
        final List<DepthObject> sprites = new ArrayList<>();
        /**
         * Only the last value of each callback is kept, so a file with two splines or two bezier
         * shapes would leave just the later one here.
         */
        CanvasSize header;
        ShapeData spline;
        BezierShape bezier;
        /**
         * Set from parse2's return value, not by any callback.
         */
        boolean ok;

        public void onLevelRead(CanvasSize level) { header = level; events.add("read"); }
        public void onSprite(DepthObject obj) { sprites.add(obj); events.add(obj.kind); }
        public void onCardinalSpline(ShapeData shape) { spline = shape; events.add("spline"); }
        public void onBezierShape(BezierShape shape) { bezier = shape; events.add("bezier"); }
        public void onLevelFinished(CanvasSize level) { events.add("finished"); }
    }

    /**
     * xml.getBytes() uses the platform charset; the test strings are ASCII, so any common charset
     * gives the same bytes.
     */
    static Recorder parse(String xml) {
        Recorder r = new Recorder();
        r.ok = new LevelParser(r).parse2(new ByteArrayInputStream(xml.getBytes()));
        return r;
    }

    @Test
    public void aLevelGivesItsHeaderThenSpritesThenShapes() {
        String xml = "<level width='1600' height='960' gridSize='32' familyId='f1' name='Dojo' description='d'"
                + " bombStrength='400' bombDistance='70' bombSensitivity='20' playerImpactMultiplier='9'"
                + " playerLaunchFactor='11' playerDensity='61' playerElasticity='31' playerFriction='32'"
                + " windStrength='5' enemySensitivity='50' enemyDieOnTouch='false' blockStrengthFactor='2'"
                + " balloonLift='0.5' launchIndicatorLength='25'>"
                + "<bezierShape zorder='4' closed='true'><point x='1' y='2'><handle1 x='3' y='4'/></point>"
                + "<point x='5' y='6'/></bezierShape>"
                + "<cardinalSplineShape layer='L' zorder='3' filled='true'><point x='10' y='20'/><point x='30' y='40'/>"
                + "</cardinalSplineShape>"
                + "<sprite layer='A' x='600' y='416' width='64' height='32' rotation='45' zorder='2' name='enemy-samurai-toad' filename=''/>"
                + "<sprite x='40' y='416' name='player-sumo'/></level>";
        Recorder r = parse(xml);
        assertTrue(r.ok);
        // The XML lists the bezier shape first, then the spline, then the sprites. The expected
        // order is header, sprites in file order, spline, bezier, finished, so the parser reports
        // by kind rather than by position in the file.
        assertEquals(Arrays.asList("read", "enemy-samurai-toad", "player-sumo", "spline", "bezier", "finished"), r.events);
        CanvasSize h = r.header;
        // bombStrength is written as 400 but expected back as 100, so the parser does not copy
        // that attribute as it stands. Every other number here matches its attribute.
        assertEquals(Arrays.asList(1600f, 960f, 32f, 100f, 70f, 20f, 9f, 11f, 61f, 31f, 32f, 5f, 50f, 2f, 0.5f, 25f),
                Arrays.asList(h.width, h.height, h.gridSize, h.bombStrength, h.bombDistance, h.bombSensitivity,
                        h.playerImpactMultiplier, h.playerLaunchFactor, h.playerDensity, h.playerElasticity,
                        h.playerFriction, h.windStrength, h.enemySensitivity, h.blockStrengthFactor, h.balloonLift,
                        h.launchIndicatorLength));
        assertEquals(Arrays.asList("f1", "Dojo", "d"), Arrays.asList(h.familyId, h.name, h.description));
        assertFalse(h.enemyDieOnTouch);
        DepthObject toad = r.sprites.get(0);
        // rotation='45' is read into angle; the empty filename attribute is not checked.
        assertEquals(Arrays.asList(600f, 416f, 64f, 32f, 45f), Arrays.asList(toad.x, toad.y, toad.width, toad.height, toad.angle));
        assertEquals(2, toad.zIndex);
        assertEquals("A", toad.layer);
        assertEquals(2, r.spline.points.size());
        assertEquals(30f, r.spline.points.get(1).x, 0f);
        // closed is absent on the spline and comes back false, while filled='true' is read. The
        // zorder attribute lands in zOrder.
        assertEquals(Arrays.asList("L", 3, false, true), Arrays.asList(r.spline.layer, r.spline.zOrder, r.spline.closed, r.spline.filled));
        assertEquals(4, r.bezier.zOrder);
        // handle1 becomes the first point's inHandle; with no second handle written, outHandle
        // stays null. The second point has no handle at all and still gives its anchor.
        assertEquals(3f, r.bezier.points.get(0).inHandle.x, 0f);
        assertNull(r.bezier.points.get(0).outHandle);
        assertEquals(6f, r.bezier.points.get(1).anchor.y, 0f);

        // A fresh stream is needed because the first parse consumed its own. LevelLoader must give
        // the same name and the sprite kinds in file order.
        LevelLoader loader = new LevelLoader(new ByteArrayInputStream(xml.getBytes()));
        assertEquals("Dojo", loader.getLevel().name);
        assertEquals(Arrays.asList("enemy-samurai-toad", "player-sumo"), loader.getSpriteNames());
    }

    @Test
    public void missingAttributesTakeTheirDefaults() {
        // An empty level plus a sprite with no attributes: every header field falls back to a
        // fixed default, and the sprite to empty strings and zeros.
        Recorder r = parse("<level><sprite/></level>");
        CanvasSize h = r.header;
        assertEquals(Arrays.asList(0f, 0f, 16f, 50f, 50f, 30f, 8f, 10f, 60f, 30f, 30f, 15f, 40f, 1f, 0.3f, 50f),
                Arrays.asList(h.width, h.height, h.gridSize, h.bombStrength, h.bombDistance, h.bombSensitivity,
                        h.playerImpactMultiplier, h.playerLaunchFactor, h.playerDensity, h.playerElasticity,
                        h.playerFriction, h.windStrength, h.enemySensitivity, h.blockStrengthFactor, h.balloonLift,
                        h.launchIndicatorLength));
        // enemyDieOnTouch defaults to true, unlike the explicit false in the first test, and name
        // has no default.
        assertTrue(h.enemyDieOnTouch);
        assertNull(h.name);
        DepthObject s = r.sprites.get(0);
        // kind and layer default to empty strings, not null.
        assertEquals(Arrays.asList("", "", 0f, 0f, 0f, 0f, 0f, 0), Arrays.asList(s.kind, s.layer, s.x, s.y, s.width, s.height, s.angle, s.zIndex));
    }

    @Test
    public void aMalformedFileGivesNoLevelAndABadSpriteIsDropped() {
        // A wrong root element makes parse2 fail before any callback, not even "read".
        Recorder wrongRoot = parse("<levels width='800'/>");
        assertFalse(wrongRoot.ok);
        assertTrue(wrongRoot.events.isEmpty());
        // A header number that does not parse also fails with no callbacks, so the header is
        // checked before onLevelRead fires.
        Recorder badHeader = parse("<level width='wide'/>");
        assertFalse(badHeader.ok);
        assertTrue(badHeader.events.isEmpty());
        // An unclosed root fails too; its callbacks are not checked.
        assertFalse(parse("<level width='800'>").ok);
        // zorder must be an integer. "1.0" drops only that sprite; the level still succeeds and
        // the next sprite is reported.
        Recorder badSprite = parse("<level><sprite name='bomb' zorder='1.0'/><sprite name='wheel'/></level>");
        assertTrue(badSprite.ok);
        assertEquals(Arrays.asList("read", "wheel", "finished"), badSprite.events);
    }

    @Test
    public void everyBuiltInLevelParsesWithBeesAndEnemiesTheGameKnows() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // Every file under the lle asset folder is treated as a level, and at least four are
        // expected.
        String[] files = assets.list("lle");
        assertTrue(files.length >= 4);
        Set<String> bees = new HashSet<>(Arrays.asList("player-ninja", "player-kick-ninja", "player-sumo",
                "player-shaolin", "player-kamikaze"));
        Set<String> enemies = new HashSet<>(Arrays.asList("enemy-samurai-frog", "enemy-samurai-toad"));
        Set<String> used = new HashSet<>();
        for (String file : files) {
            Recorder r;
            // Each level is parsed as a stream straight from the assets and closed by
            // try-with-resources before the checks run.
            try (InputStream in = assets.open("lle/" + file)) {
                r = new Recorder();
                r.ok = new LevelParser(r).parse2(in);
            }
            assertTrue(file, r.ok && r.header.width >= 800 && r.header.height > 0 && r.header.name != null);
            int beeCount = 0, enemyCount = 0;
            for (DepthObject s : r.sprites) {
                used.add(s.kind);
                beeCount += bees.contains(s.kind) ? 1 : 0;
                enemyCount += enemies.contains(s.kind) ? 1 : 0;
                // Kinds outside the bee and enemy sets must match this pattern. It allows fixed
                // object names, decoration images ending in .png, or a block of one of four
                // materials in a listed size or triangle.
                assertTrue(file + " " + s.kind, bees.contains(s.kind) || enemies.contains(s.kind)
                        || s.kind.matches("bomb|wheel|balloon_large|balloon_small|decoration-.*\\.png"
                        + "|block_(concrete|honey|ice|glass)_(32x(32|64|96|128|256)|64x64|triangle_(32x32|64x64))"));
            }
            // Each level needs at least one enemy and more bees than enemies. For example, 3 bees
            // with 2 enemies passes, but 2 with 2 fails.
            assertTrue(file, enemyCount > 0 && beeCount > enemyCount);
        }
        // Across all files together, every bee and enemy kind must appear at least once.
        assertTrue(used.containsAll(bees) && used.containsAll(enemies));
    }
}
