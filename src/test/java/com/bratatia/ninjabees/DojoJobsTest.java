/*
 * Robolectric tests that drive the game's Dojo through GameDriver on an 800x480 screen, each
 * starting from the main menu. Levels are seeded straight into the level repository with
 * addDojoLevel and linked to the Dojo world. The tests then tap tiles, dialog buttons and Android
 * alert buttons, calling run between steps so each tap and scene change is handled before the next
 * check. Assertions read the page label, the tile layer, the activity's Dojo level list and the
 * repository.
 */
package com.bratatia.ninjabees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bratatia.ninjabees.storage.Level;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

/** The Dojo list, its level dialog, playing through it, and levels an editor activity returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class DojoJobsTest {
    /**
     * JUnit runs a class rule once around the whole class, so every test here shares what
     * GameDriver.server() sets up.
     */
    @ClassRule
    public static final ExternalResource SERVER = GameDriver.server();

    /** A level whose samurai frog dies when it lands (any impact kills it). */
    static String level(String name) {
        // The name is spliced in as-is, so it must contain no single quote. An empty name is
        // allowed, and one test depends on it.
        return "<level width='800' height='480' gridSize='16' enemySensitivity='1' name='" + name + "'>"
                + "<sprite layer='' x='40' y='416' rotation='0' zorder='1' name='player-ninja'/>"
                + "<sprite layer='' x='600' y='0' rotation='0' zorder='2' name='enemy-samurai-frog'/></level>";
    }

    /**
     * Each call makes a fresh random guid, so the same XML can be stored twice as two levels. The
     * list shows the new level only after a later game.run, as the tests bear out.
     */
    static Level addDojoLevel(GameDriver game, String xml) {
        Level level = new Level(UUID.randomUUID().toString(), xml, 0, 0, false);
        game.activity.gameManager.levelRepository.insertLevel(level);
        game.activity.gameManager.levelRepository.addLevelToWorld(level.guid, game.activity.dojoWorld.guid);
        return level;
    }

    /**
     * Which kind of tile sits at an index depends on the page. With no levels, index 0 is a
     * LevelTile and index 1 a ClearableLevelTile. On a full first page, index 0 is the first
     * stored level.
     */
    static org.andengine.c.d.a tile(LevelSelectScene2 dojo, int index) {
        return (org.andengine.c.d.a) dojo.itemLayer.getChildByIndex(index);
    }

    /** Plays on (closing the page that shows a bee the first time) until the level's end; its child scene then. */
    static Object playToEnd(GameDriver game, GameScene play) {
        // The loop stops after at most 30 one-step runs. It also stops once the child is a
        // LevelMenuScene, or once the game has left this play scene, as happens after the last
        // Dojo level.
        for (int s = 0; s < 30 && !(play.r() instanceof LevelMenuScene) && game.scene() == play; s++) {
            game.run(1);
            OkButton ok = play.r() == null ? null : GameDriver.find(play.r(), OkButton.class);
            if (ok != null) {
                game.tapShape(ok, true);
            }
        }
        // This can be null or some other child if the loop ran out of steps, so callers check its
        // type.
        return play.r();
    }

    @Test
    public void dojoListsPagesOfTwentyWithNewTileAndShowsHelpOnce() {
        GameDriver game = GameDriver.startToMainMenu();
        game.openWorld(game.activity.dojoWorld);
        LevelSelectScene2 dojo = game.activity.dojoScene;
        // The help panel is the Dojo's child on this first opening. Its close control is found by
        // type rather than by field.
        PanelShowAction help = (PanelShowAction) dojo.r();
        assertEquals("Welcome to the Dojo.", ((org.andengine.c.f.b_2) help.scrollLayer.getChildByIndex(0)).c());
        game.tapShape(GameDriver.find(help, org.andengine.c.e.d.class), true);
        game.run(0.5f);
        assertNull(dojo.r());
        // An empty Dojo still fills the page with 20 tiles.
        assertEquals("0 levels - page 1 of 1", dojo.pageLabel.c());
        assertEquals(20, dojo.itemLayer.getChildCount());
        assertTrue(tile(dojo, 0) instanceof LevelTile);
        assertTrue(tile(dojo, 1) instanceof ClearableLevelTile);

        // Twenty levels fill page 1 exactly, so the label counts two pages. No LevelTile remains
        // on page 1, and it moves to index 0 of page 2.
        for (int i = 0; i < 20; i++) {
            addDojoLevel(game, level("L" + i));
        }
        game.run(0.5f);
        assertEquals("20 levels - page 1 of 2", dojo.pageLabel.c());
        assertTrue(GameDriver.find(dojo.itemLayer, LevelTile.class) == null);
        game.tapShape(tile(dojo, 0), false); // a level left during its start gives the list back at zoom 1
        game.run(1);
        game.tapShape(GameDriver.field(dojo.r(), "playButton"), true);
        game.run(1);
        // Going back here leaves the level while it is still starting.
        game.back();
        // The next button's scene centre is mapped through the camera. Both coordinates must fall
        // below the camera's l() and m() values for the tap that follows to land on the button.
        float[] next = game.activity.u().a().e(((org.andengine.c.c_2) dojo.nextButton).getSceneCenterCoordinates());
        assertTrue(next[0] < game.activity.u().a().l() && next[1] < game.activity.u().a().m());
        game.tapShape((org.andengine.c.d.a) dojo.nextButton, false);
        game.run(0.5f);
        assertEquals("20 levels - page 2 of 2", dojo.pageLabel.c());
        assertTrue(tile(dojo, 0) instanceof LevelTile);

        // NEW opens the editor on an empty level; back returns to the unchanged Dojo.
        game.tapShape(tile(dojo, 0), false);
        game.run(1);
        com.bratatia.ninjabees.editor.LevelEditorScene editor = (com.bratatia.ninjabees.editor.LevelEditorScene) game.scene();
        assertTrue(editor.getLayerByName("sprites").entities.isEmpty());
        // For a new level, the saved XML has nothing but a platform line separator before the
        // closing tag.
        assertTrue(((String) GameDriver.field(editor, "savedXml")).endsWith(">" + System.lineSeparator() + "</level>"));
        game.back();
        game.run(0.5f);
        assertTrue(game.scene() == dojo);
        // Still 20 levels, so leaving an unchanged new level stored nothing.
        assertEquals(20, game.activity.dojoLevels.size());

        // A second activity on a fresh start shows no help panel, so the once-only state outlives
        // the first activity.
        game.controller.pause().stop().destroy();
        GameDriver again = GameDriver.startToMainMenu();
        again.openWorld(again.activity.dojoWorld);
        assertNull(again.activity.dojoScene.r());
    }

    @Test
    public void levelDialogDeletesOnlyAfterYes() {
        GameDriver game = GameDriver.startToMainMenu();
        addDojoLevel(game, level("A"));
        addDojoLevel(game, level("B"));
        LevelSelectScene2 dojo = game.openDojo();
        // The second level is captured before any delete, so it can be compared after the first
        // one goes.
        Level second = game.activity.dojoLevels.get(1);
        org.andengine.c.d.a first = tile(dojo, 0);
        // The same first tile is used both times. NEGATIVE leaves both levels, then POSITIVE
        // deletes the first, leaving only the captured second.
        for (int answer : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            game.tapShape(first, false);
            game.run(1);
            LevelMenuDialog dialog = (LevelMenuDialog) dojo.r();
            game.tapShape(GameDriver.field(dialog, "deleteButton"), true);
            game.run(1);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Delete Level?", shadowOf(ask).getTitle());
            ask.getButton(answer).performClick();
            game.run(0.5f);
        }
        assertEquals(1, game.activity.dojoLevels.size());
        assertEquals(second.guid, game.activity.gameManager.levelRepository.getLevels(game.activity.dojoWorld.guid).get(0).guid);
        // The label uses "levels" even for a count of one.
        assertEquals("1 levels - page 1 of 1", dojo.pageLabel.c());
    }

    @Test
    public void dojoPlaysItsLevelsInTurnThenCongratulates() {
        GameDriver game = GameDriver.startToMainMenu();
        // The empty name makes the HUD show "1" for the first level, while the second shows its
        // own name.
        addDojoLevel(game, level(""));
        addDojoLevel(game, level("Second"));
        LevelSelectScene2 dojo = game.openDojo();
        game.tapShape(tile(dojo, 0), false);
        game.run(1);
        LevelMenuDialog dialog = (LevelMenuDialog) dojo.r();
        game.tapShape(GameDriver.field(dialog, "playButton"), true);
        game.run(1);
        GameScene play = (GameScene) game.scene();
        assertEquals("1", GameDriver.field(play.hud, "levelName"));
        // The frog dies on impact, so the first level ends with a LevelMenuScene. Its nextButton
        // then loads the second level into the same GameScene object.
        assertTrue(playToEnd(game, play) instanceof LevelMenuScene);
        game.run(1);
        game.tapShape(GameDriver.field(play.r(), "nextButton"), true);
        game.run(1);
        assertEquals("Second", GameDriver.field(play.hud, "levelName"));
        playToEnd(game, play);
        // After the last level the game leaves play on its own. runGameUntil reports whether the
        // congratulations scene came within the limit of 5.
        assertTrue(game.runGameUntil(() -> game.scene() instanceof CongratulationsScene, 5));
        CongratulationsScene done = (CongratulationsScene) game.scene();
        game.run(4);
        assertEquals("\nCONGRATULATIONS!", GameDriver.find(done, org.andengine.c.f.b_2.class).c());
        // The last level's record is kept too.
        assertTrue(game.activity.gameManager.levelRepository.getLevels(game.activity.dojoWorld.guid).get(1).highScore > 0);
        // The only ButtonTouchSprite on the congratulations scene leads back to the same Dojo
        // scene instance.
        game.tapShape(GameDriver.find(done, ButtonTouchSprite.class), true);
        game.run(1);
        assertTrue(game.scene() == dojo);
    }

    @Test
    public void levelsReturnedByAnEditorActivityAreStoredAndUpdated() throws Exception {
        GameDriver game = GameDriver.startToMainMenu();
        LevelSelectScene2 dojo = game.openDojo();
        // LevelIo names the file an outside editor writes to. Its folder may not exist yet, hence
        // the mkdirs.
        java.io.File out = com.bratatia.ninjabees.assets.LevelIo.getEditorOutputFile(game.activity);
        out.getParentFile().mkdirs();
        java.nio.file.Files.write(out.toPath(), level("Made outside").getBytes());
        String guid = UUID.randomUUID().toString();
        // With request code 10 and a world extra, the file's XML is stored as a new Dojo level
        // under the given guid.
        game.activity.onActivityResult(10, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("world", game.activity.dojoWorld.guid).putExtra("level", guid));
        game.run(0.5f);
        assertEquals("1 levels - page 1 of 1", dojo.pageLabel.c());
        assertEquals(guid, game.activity.dojoLevels.get(0).guid);

        java.nio.file.Files.write(out.toPath(), level("Changed outside").getBytes());
        // With request code 11 and only the level extra, the same guid's XML is replaced and the
        // count stays at one.
        game.activity.onActivityResult(11, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("level", guid));
        game.run(0.5f);
        assertTrue(game.activity.dojoLevels.get(0).xml.contains("Changed outside"));
        assertEquals(1, game.activity.dojoLevels.size());
    }
}
