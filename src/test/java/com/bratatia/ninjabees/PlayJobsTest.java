package com.bratatia.ninjabees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.bratatia.andengine.utils.BodyBinding;
import com.bratatia.andengine.utils.PhysicsEntity;
import com.bratatia.ninjabees.assets.SpriteId;
import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelRepository;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Worlds, the Ninja Assault grid and playing a level, each reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class PlayJobsTest {
    /** A pull from the slingshot whose shot lands on a frog standing at x 600 of a level. */
    static final float[] ON_FROG = {-80, -40};
    /** A pull whose shot flies over the whole level. */
    static final float[] OVER_ALL = {-200, 0};

    @ClassRule
    public static final ExternalResource SERVER = GameDriver.server();

    static WorldSelectScene openWorlds(GameDriver game) {
        game.run(2);
        game.tapEntity(((MainMenuScene) game.scene()).playButton);
        assertTrue(game.runUntil(() -> game.scene() instanceof WorldSelectScene, 5));
        return (WorldSelectScene) game.scene();
    }

    /** From the launcher through Play and the Ninja Assault icon to the level grid. */
    static LevelSelectScene3 openAssault(GameDriver game) {
        game.tapEntity(openWorlds(game).itemLayer.getChildByIndex(0));
        assertTrue(game.runUntil(() -> game.scene() == game.activity.assaultScene, 5));
        return game.activity.assaultScene;
    }

    /** The tile of the n-th level of the grid (a tapped tile moves to the end of the layer, so by place). */
    static org.andengine.c.c_2 tile(LevelSelectScene3 list, int n) {
        org.andengine.c.c_2 grid = GameDriver.field(list, "gridLayer");
        List<org.andengine.c.c_2> tiles = new ArrayList<org.andengine.c.c_2>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(grid.getChildByIndex(i));
        }
        tiles.sort((a, b) -> Float.compare(a.getY() * 1e4f + a.getX(), b.getY() * 1e4f + b.getX()));
        return tiles.get(n);
    }

    static String label(org.andengine.c.c_2 entity, int child) {
        return ((org.andengine.c.f.b_2) entity.getChildByIndex(child)).c().toString();
    }

    /** Scrolls the grid by drags until the n-th tile is in view, and returns it. */
    static org.andengine.c.c_2 shown(GameDriver game, LevelSelectScene3 list, int n) {
        while (tile(list, n).getSceneCenterCoordinates()[1] > 400) {
            drag(game, 400, 400, 400, 150);
        }
        return tile(list, n);
    }

    /** Taps the n-th tile and waits until the level can be played, closing a bee's page with OK. */
    static GameScene play(GameDriver game, LevelSelectScene3 list, int n) {
        game.tapEntity(shown(game, list, n));
        assertTrue(game.runUntil(() -> game.scene() instanceof GameScene, 5));
        GameScene gs = (GameScene) game.scene();
        assertTrue(game.runUntil(() -> gs.touchEnabled || page(gs) != null, 20));
        if (page(gs) != null) {
            game.tapShape(page(gs), true);
        }
        ready(game, gs);
        return gs;
    }

    /** Waits until a bee sits on the slingshot and touches reach it. */
    static void ready(GameDriver game, GameScene gs) {
        assertTrue(game.runUntil(() -> gs.r() == null && gs.touchEnabled && gs.currentPiece != null
                && gs.slingshot.isReady() && gs.currentPiece.getParent() != null, 20));
    }

    /** The OK button of the bee page shown, or null. */
    static OkButton page(GameScene gs) {
        return gs.r() == null ? null : GameDriver.find(gs.r(), OkButton.class);
    }

    /** Drags from the slingshot by (dx, dy) scene units and lets go. */
    static void shoot(GameDriver game, GameScene gs, float[] pull) {
        float[] c = gs.slingshot.getSceneCenterCoordinates();
        game.touchAt(MotionEvent.ACTION_DOWN, c[0], c[1], false);
        game.run(0.05f);
        game.touchAt(MotionEvent.ACTION_MOVE, c[0] + pull[0], c[1] + pull[1], false);
        game.run(0.05f);
        game.touchAt(MotionEvent.ACTION_UP, c[0] + pull[0], c[1] + pull[1], false);
    }

    /** A drag over the surface in five steps (pixels). */
    static void drag(GameDriver game, float x0, float y0, float x1, float y1) {
        game.touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) {
            game.run(0.02f);
            game.touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        }
        game.touch(MotionEvent.ACTION_UP, x1, y1);
        game.run(1.5f);
    }

    /** The level panel (result or pause) shown over the level, or null. */
    static LevelMenuScene panel(GameScene gs) {
        return gs.r() instanceof LevelMenuScene ? (LevelMenuScene) gs.r() : null;
    }

    static <T> T button(GameScene gs, Class<T> type) {
        return GameDriver.find(panel(gs), type);
    }

    static boolean shows(GameScene gs, String sprite) {
        return GameDriver.<org.andengine.c.c_2>field(panel(gs), sprite).hasParent();
    }

    static List<Body> bodies(GameScene gs, SpriteId kind) {
        List<Body> found = new ArrayList<Body>();
        for (Iterator<Body> it = gs.physicsWorld.d(); it.hasNext();) {
            Body body = it.next();
            if (body.isActive() && body.getUserData() instanceof BodyBinding
                    && ((BodyBinding) body.getUserData()).kind == kind) {
                found.add(body);
            }
        }
        return found;
    }

    static LevelRepository levels(GameDriver game) {
        return game.activity.gameManager.levelRepository;
    }

    static Level stored(GameDriver game, int n) {
        return levels(game).getLevels(game.activity.ninjaAssaultWorld.guid).get(n);
    }

    /** Stores an unlocked level at the end of the Ninja Assault world; each sprite is "name x y width height". */
    static Level store(GameDriver game, String name, String... sprites) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<level width=\"800\" height=\"480\" gridSize=\"16\" name=\"" + name + "\" description=\"\">");
        for (String sprite : sprites) {
            String[] p = sprite.split(" ");
            xml.append("<sprite layer=\"\" x=\"").append(p[1]).append("\" y=\"").append(p[2])
                    .append("\" width=\"").append(p[3]).append("\" height=\"").append(p[4])
                    .append("\" rotation=\"0\" zorder=\"1\" name=\"").append(p[0]).append("\" filename=\"\"/>");
        }
        Level level = new Level(name, xml.append("</level>").toString(), 0, 0, false);
        levels(game).insertLevel(level);
        levels(game).addLevelToWorld(level.guid, game.activity.ninjaAssaultWorld.guid);
        return level;
    }

    static final String FROG = "enemy-samurai-frog 600 416 64 64";

    @Test
    public void pickWorldRefusesTheLockedNewWorld() {
        GameDriver game = GameDriver.startToMainMenu();
        WorldSelectScene worlds = openWorlds(game);
        org.andengine.c.c_2 assault = worlds.itemLayer.getChildByIndex(0);
        org.andengine.c.c_2 dojo = worlds.itemLayer.getChildByIndex(2);
        org.andengine.c.c_2 newWorld = worlds.itemLayer.getChildByIndex(3);
        assertEquals("Unlocked 1 of 5", label(assault, 1));
        assertTrue(label(newWorld, 0).startsWith("New World"));
        org.andengine.c.c_2 backgrounds = GameDriver.field(worlds, "backgroundLayer");
        for (int i = 0; i < 3; i++) {
            drag(game, 400, 160, 100, 160);
            // The old world's background has faded out, the new one's in to its own alpha.
            assertEquals(0, backgrounds.getChildByIndex(i).getAlpha(), 0);
            assertEquals(new float[] {1, 0.8f, 0.5f}[i], backgrounds.getChildByIndex(i + 1).getAlpha(), 0);
        }
        game.tapEntity(newWorld);
        game.run(2);
        assertSame(worlds, game.scene());
        assertEquals(1, newWorld.getScaleX(), 0);
        drag(game, 100, 160, 400, 160);
        game.tapEntity(dojo);
        game.run(0.3f);
        float zoom = dojo.getScaleX();
        game.tapEntity(dojo); // again while it zooms: the zoom goes on, no second one starts
        assertTrue(dojo.getScaleX() > zoom);
        assertTrue(game.runUntil(() -> game.scene() == game.activity.dojoScene, 5));
    }

    @Test
    public void pickLevelRefusesLockedLevels() {
        GameDriver game = GameDriver.startToMainMenu();
        LevelSelectScene3 list = openAssault(game);
        assertEquals("Locked", label(tile(list, 1), 0));
        game.tapEntity(tile(list, 1));
        game.run(2);
        assertSame(list, game.scene());
        GameScene gs = play(game, list, 0);
        assertEquals(stored(game, 0), gs.level);
        assertEquals("Level: Know Your Enemy", GameDriver.<org.andengine.c.f.b_2>field(gs.hud, "levelText").c().toString());
    }

    static String text(Object owner, String field) {
        return GameDriver.<org.andengine.c.f.b_2>field(owner, field).c().toString();
    }

    @Test
    public void levelLoadsWithHudPreparingAndIntroPan() {
        GameDriver game = GameDriver.startToMainMenu();
        LevelSelectScene3 list = openAssault(game);
        game.tapEntity(tile(list, 0));
        assertTrue(game.runUntil(() -> game.scene() instanceof GameScene, 5));
        GameScene gs = (GameScene) game.scene();
        game.run(0.1f);
        assertTrue(GameDriver.<org.andengine.c.c_2>field(gs.hud, "overlay").hasParent());
        assertEquals("Preparing for Battle", text(gs.hud, "titleText"));
        assertEquals("Level: Know Your Enemy", text(gs.hud, "levelText"));
        assertEquals("Score 0", text(gs.hud, "scoreText"));
        assertEquals(2, GameDriver.<List<?>>field(gs.hud, "itemSprites").size());
        assertTrue(game.runUntil(() -> page(gs) != null, 5));
        game.tapShape(page(gs), true);
        float[] far = {0, 0};
        assertTrue(game.runUntil(() -> {
            far[0] = Math.max(far[0], game.activity.u().a().o());
            far[1] = Math.max(far[1], gs.gameContext.camera.u());
            return gs.touchEnabled;
        }, 10));
        assertFalse(GameDriver.<org.andengine.c.c_2>field(gs.hud, "overlay").hasParent());
        assertTrue(far[0] > 450 && far[1] > 1.2f);
        assertEquals(1, gs.gameContext.camera.u(), 1e-4);
        assertEquals(400, game.activity.u().a().o(), 1e-3);
        // The frog stands on the ground (its feet at y 480) and stays there.
        List<Body> frogs = bodies(gs, SpriteId.ENEMY1);
        assertEquals(1, frogs.size());
        assertEquals(448, frogs.get(0).getPosition().y * 112, 2);
        assertEquals(1, gs.pendingEffects);
    }

    @Test
    public void aimAndLaunchABee() {
        GameDriver game = GameDriver.startToMainMenu();
        levels(game).updateLevel(new Level("Wide", store(game, "Wide", FROG).xml.replace("800", "1600"), 0, 0, false));
        LevelSelectScene3 list = openAssault(game);
        GameScene gs = play(game, list, 0);
        PhysicsEntity bee = gs.currentPiece;
        // A touch held still hides the HUD; a drag shows it again.
        game.touch(MotionEvent.ACTION_DOWN, 700, 100);
        game.run(0.5f);
        assertFalse(GameDriver.<Boolean>field(gs.hud, "hudVisible"));
        game.touch(MotionEvent.ACTION_UP, 700, 100);
        // A drag away from the slingshot neither aims nor moves the view off the whole level.
        drag(game, 700, 100, 500, 120);
        assertTrue(GameDriver.<Boolean>field(gs.hud, "hudVisible"));
        assertSame(bee, gs.currentPiece);
        assertEquals(400, game.activity.u().a().o(), 1e-3);
        // A pull shorter than 40 units has no power: the bee stays on the slingshot.
        shoot(game, gs, new float[] {-30, 0});
        game.run(1);
        assertTrue(gs.launchedPieces.isEmpty());
        assertFalse(bee.getBody().isActive());
        assertTrue(gs.slingshot.isReady());
        assertEquals(1, GameDriver.<List<?>>field(gs.hud, "itemSprites").size());
        // A long pull shows the path, and the bee flies along it.
        float[] c = gs.slingshot.getSceneCenterCoordinates();
        game.touchAt(MotionEvent.ACTION_DOWN, c[0], c[1], false);
        game.run(0.05f);
        game.touchAt(MotionEvent.ACTION_MOVE, c[0] + ON_FROG[0], c[1] + ON_FROG[1], false);
        game.run(0.05f);
        assertTrue(GameDriver.<Boolean>field(gs.slingshot, "trailVisible"));
        org.andengine.c.e.h[] dots = GameDriver.field(gs.slingshot, "trailDots");
        float[] aim = {dots[8].getX(), dots[8].getY()};
        game.touchAt(MotionEvent.ACTION_UP, c[0] + ON_FROG[0], c[1] + ON_FROG[1], false);
        assertEquals(1, gs.launchedPieces.size());
        assertTrue(bee.getBody().isActive());
        float[] nearest = {1e9f};
        game.runUntil(() -> {
            float dx = bee.getBody().getPosition().x * 112 - aim[0], dy = bee.getBody().getPosition().y * 112 - aim[1];
            nearest[0] = Math.min(nearest[0], dx * dx + dy * dy);
            return bee.getBody().getPosition().x * 112 > aim[0] + 50;
        }, 5);
        assertTrue("closest to the path " + Math.sqrt(nearest[0]), nearest[0] < 20 * 20);
        // The next bee comes onto the slingshot; the HUD row of waiting bees shrinks by one.
        assertTrue(game.runUntil(() -> gs.currentPiece != bee, 10));
        assertEquals(0, GameDriver.<List<?>>field(gs.hud, "itemSprites").size());
        // In a level twice the screen's width, spreading two fingers zooms in (at most to 0.8),
        // pinching them back zooms out again (at least to 0.5, where the whole level shows).
        pause(game, gs);
        game.tapShape(button(gs, SelectButton.class), true);
        assertTrue(game.runUntil(() -> game.scene() == list, 5));
        play(game, list, 5);
        assertEquals(0.5f, gs.gameContext.camera.u(), 1e-4);
        pinch(game, 200, 400);
        assertEquals(0.8f, gs.gameContext.camera.u(), 1e-4);
        pinch(game, 400, 300);
        assertEquals(0.6f, gs.gameContext.camera.u(), 1e-4);
        pinch(game, 300, 100);
        assertEquals(0.5f, gs.gameContext.camera.u(), 1e-4);
    }

    /** Two fingers d0 pixels apart on a line spread or close to d1 apart in four moves, and lift. */
    static void pinch(GameDriver game, float d0, float d1) {
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float d = d0 + (d1 - d0) * Math.min(Math.max(i - 1, 0), 4) / 4;
            int n = i == 0 || i == 7 ? 1 : 2;
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
            MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[n];
            for (int p = 0; p < n; p++) {
                ids[p] = new MotionEvent.PointerProperties();
                ids[p].id = p;
                points[p] = new MotionEvent.PointerCoords();
                points[p].x = 400 + (p == 0 ? -d : d) / 2;
                points[p].y = 240;
            }
            long now = android.os.SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], n, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
            game.activity.findViewById(android.R.id.content).dispatchTouchEvent(event);
            event.recycle();
            game.run(0.05f);
        }
    }

    @Test
    public void beePageShownTheFirstTimeOnly() {
        GameDriver game = GameDriver.startToMainMenu();
        LevelSelectScene3 list = openAssault(game);
        game.tapEntity(tile(list, 0));
        assertTrue(game.runUntil(() -> game.scene() instanceof GameScene, 5));
        GameScene gs = (GameScene) game.scene();
        assertTrue(game.runUntil(() -> page(gs) != null, 5));
        assertTrue(gs.r() instanceof com.bratatia.ninjabees.assets.bees.NinjaBeeJumpEntrance);
        assertFalse(gs.gameContext.settings.isNewCharacter(SpriteId.BEE_NINJA.toString()));
        game.tapShape(page(gs), true);
        ready(game, gs);
        pause(game, gs);
        game.tapShape(button(gs, SelectButton.class), true);
        assertTrue(game.runUntil(() -> game.scene() == list, 5));
        game.tapEntity(tile(list, 0));
        assertTrue(game.runUntil(() -> game.scene() == gs && gs.touchEnabled, 10));
        assertNull(gs.r());
    }

    /** Taps the HUD's pause button and waits for the panel. */
    static void pause(GameDriver game, GameScene gs) {
        game.tapShape(GameDriver.field(gs.hud, "menuButton"), true);
        assertTrue(game.runUntil(() -> panel(gs) != null, 2));
        game.run(0.5f);
    }

    @Test
    public void allEnemiesKilledShowsResultSavesRecordUnlocksNext() {
        GameDriver game = GameDriver.startToMainMenu();
        LevelSelectScene3 list = openAssault(game);
        GameScene gs = play(game, list, 0);
        shoot(game, gs, ON_FROG);
        assertTrue(game.runUntil(() -> panel(gs) != null, 10));
        assertEquals(0, gs.pendingEffects);
        assertTrue(shows(gs, "completeSprite"));
        assertEquals("Score 5000", text(panel(gs), "scoreText"));
        assertEquals("High Score 5000", text(panel(gs), "highScoreText"));
        Level done = stored(game, 0);
        assertEquals(5000, done.highScore);
        assertEquals(1, done.achievements);
        assertFalse(stored(game, 1).locked);
        assertTrue(stored(game, 2).locked);
        game.run(1);
        game.tapShape(button(gs, SelectButton.class), true);
        assertTrue(game.runUntil(() -> game.scene() == list, 5));
        assertTrue(tile(list, 1) instanceof LevelTile2);
    }

    @Test
    public void beesUsedUpWithEnemiesLeftFails() {
        GameDriver game = GameDriver.startToMainMenu();
        store(game, "Short", "player-ninja 40 416 64 64", FROG);
        LevelSelectScene3 list = openAssault(game);
        GameScene gs = play(game, list, 0);
        shoot(game, gs, OVER_ALL);
        ready(game, gs);
        shoot(game, gs, OVER_ALL);
        assertTrue(game.runUntil(() -> panel(gs) != null, 10));
        assertTrue(shows(gs, "failedSprite"));
        assertFalse(shows(gs, "completeSprite"));
        assertTrue(button(gs, ReloadButton.class) != null && button(gs, SelectButton.class) != null);
        assertNull(button(gs, NextButton.class));
        assertEquals(0, stored(game, 0).highScore);
        assertTrue(stored(game, 1).locked);
        game.run(1);
        // The hidden HUD's pause button asks for no pause over the panel.
        game.tapShape(GameDriver.field(gs.hud, "menuButton"), true);
        game.run(0.5f);
        assertTrue(shows(gs, "failedSprite") && !shows(gs, "pausedSprite"));
        game.tapShape(button(gs, SelectButton.class), true);
        assertTrue(game.runUntil(() -> game.scene() == list, 5));
        // A bee that lands short of the frog comes to rest, and the level fails.
        play(game, list, 5);
        shoot(game, gs, new float[] {-48, -10});
        assertTrue(game.runGameUntil(() -> panel(gs) != null, 5));
        assertTrue(shows(gs, "failedSprite"));
    }

    @Test
    public void pauseAndResume() {
        GameDriver game = GameDriver.startToMainMenu();
        GameScene gs = play(game, openAssault(game), 0);
        PhysicsEntity bee = gs.currentPiece;
        shoot(game, gs, OVER_ALL);
        game.run(0.1f);
        pause(game, gs);
        assertTrue(shows(gs, "pausedSprite"));
        float x = bee.getBody().getPosition().x;
        game.run(1);
        assertEquals(x, bee.getBody().getPosition().x, 0);
        game.tapShape(button(gs, ResumeButton.class), true);
        assertTrue(game.runUntil(() -> panel(gs) == null, 2));
        game.run(0.2f);
        assertTrue(bee.getBody().getPosition().x > x);
        // Over the "Level complete" panel the hidden HUD's pause button asks for no pause.
        ready(game, gs);
        shoot(game, gs, ON_FROG);
        assertTrue(game.runUntil(() -> panel(gs) != null, 10));
        game.run(1);
        game.tapShape(GameDriver.field(gs.hud, "menuButton"), true);
        game.run(0.5f);
        assertTrue(shows(gs, "completeSprite") && !shows(gs, "pausedSprite"));
        assertNotNull(button(gs, NextButton.class));
        // Nor does the pause panel's music toggle, detached from this panel, take a tap.
        game.tapShape(GameDriver.field(gs.levelMenu, "musicToggle"), true);
        assertFalse(game.activity.settings.isMusicMuted());
    }

    @Test
    public void reloadSelectAndNextOnThePanels() {
        GameDriver game = GameDriver.startToMainMenu();
        LevelSelectScene3 list = openAssault(game);
        GameScene gs = play(game, list, 0);
        shoot(game, gs, ON_FROG);
        assertTrue(game.runUntil(() -> panel(gs) != null, 10));
        game.run(1);
        // Next opens the following level with its intro.
        game.tapShape(button(gs, NextButton.class), true);
        assertTrue(game.runUntil(() -> panel(gs) == null, 2));
        assertEquals(stored(game, 1), gs.level);
        assertTrue(game.runUntil(() -> "Level: Kick Start".equals(text(gs.hud, "levelText")), 2));
        assertTrue(game.runUntil(() -> page(gs) != null, 5));
        game.tapShape(page(gs), true);
        ready(game, gs);
        // Reload on the pause panel builds the same level again, ready to play without the intro.
        shoot(game, gs, OVER_ALL);
        Object shot = gs.currentPiece;
        game.run(0.5f);
        pause(game, gs);
        game.tapShape(button(gs, ReloadButton.class), true);
        assertTrue(game.runUntil(() -> gs.launchedPieces.isEmpty() && gs.currentPiece != shot
                && gs.shotQueue.size() == 2 && gs.touchEnabled && gs.r() == null, 3));
        assertEquals(stored(game, 1), gs.level);
        ready(game, gs);
        // Select on the pause panel goes back to the grid.
        pause(game, gs);
        game.tapShape(button(gs, SelectButton.class), true);
        assertTrue(game.runUntil(() -> game.scene() == list, 5));
    }

    @Test
    public void eachBeeKindAndItsSpecialMove() {
        GameDriver game = GameDriver.startToMainMenu();
        // A level without bees gets the default eight; its frog stands out of the way.
        store(game, "Default Bees", "enemy-samurai-frog 20 416 64 64");
        GameScene gs = play(game, openAssault(game), 5);
        List<String> kinds = new ArrayList<String>();
        for (int k = 0; k < 8; k++) {
            PhysicsEntity bee = gs.currentPiece;
            kinds.add(bee.getClass().getSimpleName());
            shoot(game, gs, new float[] {-100, 60});
            game.run(0.4f);
            float vx = bee.getBody().getLinearVelocity().x;
            // Bees and ghosts of earlier shots may still lie where they came to rest.
            List<org.andengine.c.c_2> before = new ArrayList<org.andengine.c.c_2>();
            for (int c = 0; c < gs.getChildCount(); c++) {
                before.add(gs.getChildByIndex(c));
            }
            game.tap(600, 60);
            if (bee instanceof com.bratatia.ninjabees.assets.bees.NinjaBee) {
                // The spin kick: the bee leaves the physics and play waits for the kick.
                assertFalse(bee.getBody().isActive());
                assertTrue(GameDriver.<org.andengine.c.c_2>field(bee, "roundhouseSprite").hasParent());
                assertFalse(gs.touchEnabled);
            } else if (bee instanceof com.bratatia.ninjabees.assets.bees.SumoEnemy) {
                // The dive: straight down.
                assertEquals(0, bee.getBody().getLinearVelocity().x, 0);
            } else if (bee instanceof com.bratatia.ninjabees.assets.bees.ShaolinMonk) {
                // The split: two ghosts fly on beside the monk.
                assertTrue(game.runUntil(() -> gs.touchEnabled && bee.getBody().isActive(), 5));
                int ghosts = 0;
                for (int c = 0; c < gs.getChildCount(); c++) {
                    ghosts += gs.getChildByIndex(c) instanceof com.bratatia.ninjabees.assets.bees.ShaolinGhost
                            && !before.contains(gs.getChildByIndex(c)) ? 1 : 0;
                }
                assertEquals(2, ghosts);
            } else if (bee instanceof com.bratatia.ninjabees.assets.bees.KamikazeeBee) {
                // The blast: the bee explodes where it is.
                assertTrue(GameDriver.<Boolean>field(bee, "alighting"));
                assertFalse(bee.getBody().isActive());
            } else {
                // The plain ninja bee has no move.
                assertEquals(vx, bee.getBody().getLinearVelocity().x, 1e-3);
            }
            if (k < 7) {
                assertTrue(game.runUntil(() -> gs.currentPiece != bee && gs.r() == null && gs.touchEnabled
                        && gs.slingshot.isReady(), 15));
            }
        }
        assertEquals(java.util.Arrays.asList("NinjaBee", "NinjaBee", "SumoEnemy", "SumoEnemy", "ShaolinMonk",
                "ShaolinMonk", "KamikazeeBee", "NinjaBee2"), kinds);
    }

    @Test
    public void bonusLevelUnlockedByTheFacebookLike() {
        GameDriver game = GameDriver.startToMainMenu();
        for (int i = 6; i <= 9; i++) {
            Level level = store(game, "Level " + i, FROG);
            level.locked = true;
            levels(game).updateLevel(level);
        }
        LevelSelectScene3 list = openAssault(game);
        org.andengine.c.c_2 bonus = shown(game, list, 8);
        assertTrue(bonus instanceof BonusTile);
        assertEquals("Bonus", label(bonus, 0));
        game.tapEntity(bonus);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Like us on Facebook to unlock this bonus level!",
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        game.run(0.1f);
        android.content.Intent page = org.robolectric.Shadows.shadowOf(game.activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, page.getAction());
        assertTrue(game.activity.gameManager.settings.isFacebookLiked());
        game.run(2.5f);
        assertFalse(tile(list, 8) instanceof BonusTile);
        // The unlock is kept: a new start shows no bonus tile.
        game.controller.pause().stop().destroy();
        GameDriver again = GameDriver.startToMainMenu();
        LevelSelectScene3 list2 = openAssault(again);
        assertFalse(tile(list2, 8) instanceof BonusTile);
        assertEquals("", list2.bonusName());
    }

    @Test
    public void physicsBreaksBlocksKillsEnemiesAndScores() {
        GameDriver game = GameDriver.startToMainMenu();
        store(game, "Glass", "player-ninja 40 416 64 64", "player-ninja 80 416 64 64",
                "block_ice_32x64 520 416 32 64", "block_glass_32x64 552 416 32 64", FROG);
        GameScene gs = play(game, openAssault(game), 5);
        Body glass = bodies(gs, SpriteId.BLOCK_GLASS_32x64).get(0);
        BodyBinding binding = (BodyBinding) glass.getUserData();
        shoot(game, gs, ON_FROG);
        assertTrue(game.runUntil(() -> gs.pendingEffects == 0, 5));
        game.run(0.5f);
        // The glass took damage past its last cracked frame and broke; the ice was not touched.
        assertTrue(binding.accumulator > 300);
        assertNull(glass.getUserData());
        assertFalse(glass.isActive());
        assertEquals(1, bodies(gs, SpriteId.BLOCK_ICE_32x64).size());
        assertTrue(bodies(gs, SpriteId.ENEMY1).isEmpty());
        // 5000 for the frog, and the block's points in steps of 50 up to 2000.
        long blockPoints = gs.score - 5000;
        assertTrue(blockPoints > 0 && blockPoints <= 2000 && blockPoints % 50 == 0);
        assertEquals("Score " + gs.score, text(gs.hud, "scoreText"));
    }

    @Test
    public void starsAreBeesLeftAtMostThreeAndTheLastLevelEndsInTheGrid() {
        GameDriver game = GameDriver.startToMainMenu();
        String bee = "player-ninja 40 416 64 64";
        store(game, "Five Bees", bee, bee, bee, bee, bee, FROG);
        store(game, "Last", bee, bee, FROG);
        LevelSelectScene3 list = openAssault(game);
        GameScene gs = play(game, list, 5);
        shoot(game, gs, ON_FROG);
        assertTrue(game.runUntil(() -> panel(gs) != null, 10));
        assertEquals(3, stored(game, 5).achievements);
        assertEquals(5000, stored(game, 5).highScore);
        game.run(1);
        game.tapShape(button(gs, NextButton.class), true);
        assertTrue(game.runUntil(() -> page(gs) == null && "Level: Last".equals(text(gs.hud, "levelText")), 3));
        ready(game, gs);
        // The last bee kills the frog: the level is won, not failed, and with no next level
        // the grid shows instead of the panel.
        shoot(game, gs, OVER_ALL);
        ready(game, gs);
        shoot(game, gs, ON_FROG);
        assertTrue(game.runUntil(() -> game.scene() == list || panel(gs) != null, 10));
        assertSame(list, game.scene());
        assertTrue(stored(game, 6).highScore > 0);
    }
}
