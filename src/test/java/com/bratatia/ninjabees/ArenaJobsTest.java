/*
 * Drives the running game end to end under Robolectric, checking the Arena world's list, the
 * online Arena browser, install links and level previews. The helpers talk to the server with the
 * game's own agents (upload, newest, rate, register) and block on an AtomicReference until a
 * callback fills it. Each test first seeds the server or the level repository this way and then
 * works the UI by tapping shapes and advancing the game clock. Every test begins at the main menu
 * reached in start(), and later steps in a test rely on what earlier steps left on the server and
 * in the repository.
 */
package com.bratatia.ninjabees;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bratatia.andengine.utils.MathUtils;
import com.bratatia.ninjabees.agents.ArenaPageAgent;
import com.bratatia.ninjabees.agents.ArenaPageListener;
import com.bratatia.ninjabees.agents.LevelInstalledAgent;
import com.bratatia.ninjabees.agents.LevelRatingAgent;
import com.bratatia.ninjabees.agents.LevelRatingListener;
import com.bratatia.ninjabees.agents.LevelRegistrationAgent;
import com.bratatia.ninjabees.agents.RegistrationCallback;
import com.bratatia.ninjabees.agents.RegistrationListener;
import com.bratatia.ninjabees.agents.UserRegistrar;
import com.bratatia.ninjabees.agents.gson.FetchLevelsResult;
import com.bratatia.ninjabees.agents.gson.RemoteLevelData;
import com.bratatia.ninjabees.storage.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Arena list, the online Arena browser, links that install a level, and level previews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class ArenaJobsTest {
    /**
     * One fixed guid serves as uploader, rater and registered user. That is why the name
     * registered for it shows as the level's author, and why its own rating decides the
     * highest-rated order.
     */
    private static final String AUTHOR = "6f1e0c2a-0000-4a53-9a43-2f0c7f1d2b11";
    /**
     * Set again in start() before every test.
     */
    private GameDriver game;

    @Rule
    public final ExternalResource server = GameDriver.server();

    @Before
    public void start() throws Exception {
        game = GameDriver.startToMainMenu();
    }

    /**
     * The same string is uploaded, hashed and later compared character for character with what an
     * install or a try stores, so any change here changes every expected xml.
     */
    static String xml(String name) {
        return "<level name=\"" + name + "\" description=\"d\" width=\"1600\" height=\"480\">"
                + "<sprite name=\"enemy-samurai-frog\" x=\"900\" y=\"300\" rotation=\"0\" zorder=\"5\"/></level>";
    }

    /**
     * Runs the game until a callback has set the reference, giving up at the limit of 10 passed to
     * runUntil. Failure callbacks therefore set a non-null marker such as "failed", so the wait
     * still ends.
     */
    private <T> T await(AtomicReference<T> answer) {
        assertTrue(game.runUntil(() -> answer.get() != null, 10));
        return answer.get();
    }

    /** Another player shares a level (through the game's own upload agent); its hash. */
    private String upload(String name) {
        AtomicReference<String> answer = new AtomicReference<>();
        String xml = xml(name);
        // The preview is a blank 40 by 24 bitmap, and the hash is SHA-1 over the xml's bytes. A
        // failed upload makes this helper return the text "failed" instead of a hash.
        new LevelRegistrationAgent(Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888), AUTHOR, name,
                MathUtils.sha1(xml.getBytes()), xml, "d", new RegistrationCallback() {
                    public void onSuccess(String hash) { answer.set(hash); }
                    public void onFailure() { answer.set("failed"); }
                }).start();
        return await(answer);
    }

    /** The server's newest levels, through the protocol. */
    private FetchLevelsResult newest() {
        AtomicReference<FetchLevelsResult> answer = new AtomicReference<>();
        // Asks for page 0 in getNewest order. A failure yields an empty FetchLevelsResult rather
        // than null, so await() still returns.
        new ArenaPageAgent("getNewest", 0, new ArenaPageListener() {
            public void onFailure() { answer.set(new FetchLevelsResult()); }
            public void onSuccess(FetchLevelsResult result) { answer.set(result); }
        }).start();
        return await(answer);
    }

    private void rate(String hash, String user) {
        AtomicReference<String> answer = new AtomicReference<>();
        // The test of sort orders expects the level rated here to lead the highest-rated order.
        // This helper fails unless onSuccess arrives.
        new LevelRatingAgent(true, hash, user, new LevelRatingListener() {
            public void onFailure() { answer.set("failed"); }
            public void onSuccess(int likes, int dislikes) { answer.set("rated"); }
        }).start();
        assertEquals("rated", await(answer));
    }

    /** The text lines shown by an entity and its children. */
    static List<String> texts(org.andengine.c.c_2 root) {
        // Walks depth first, so each child's own line, when it is an org.andengine.c.f.b_2, comes
        // before its descendants' lines, and indexes such as get(0) follow tree order.
        List<String> all = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            org.andengine.c.c_2 child = root.getChildByIndex(i);
            if (child instanceof org.andengine.c.f.b_2) all.add(((org.andengine.c.f.b_2) child).c().toString());
            all.addAll(texts(child));
        }
        return all;
    }

    /** Taps a dialog's button by its field name. */
    private void press(Object dialog, String button) {
        // The button is looked up by its field name, so renaming a field in a dialog breaks only
        // the string here, not the compile; the one-second run lets the tap take effect.
        game.tapShape(GameDriver.field(dialog, button), true);
        game.run(1f);
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been recorded yet; otherwise the message of the latest dialog
        // that ShadowAlertDialog recorded.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Does the action, waits for a new message dialog and returns its text. */
    private String messageAfter(Runnable action) {
        // Compared by identity with the dialog that was latest before the action, so a new dialog
        // with the same text still counts as new.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        assertTrue(game.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10));
        return message();
    }

    /** Main menu, Play, the Arena world; the first-visit intro stays up. */
    private LevelBrowserScene openArenaList() {
        game.openWorld(game.activity.arenaWorld);
        assertSame(game.activity.sharedScene, game.scene());
        return game.activity.sharedScene;
    }

    private LevelBrowserScene openArenaListPastIntro() {
        LevelBrowserScene arena = openArenaList();
        // The intro is only up on a first visit; when it is, its first org.andengine.c.e.d
        // descendant is tapped to close it.
        if (arena.r() instanceof OpenPanelAction) game.tapShape(GameDriver.find(arena.r(), org.andengine.c.e.d.class), true);
        game.run(0.5f);
        return arena;
    }

    /** BROWSE, past the browser's welcome, then a sort option of the popup; waits for the first page. */
    private ArenaBrowserScene browse(String sortButton) {
        game.tapShape(GameDriver.find(game.activity.sharedScene.levelContainer, LevelPageTile.class), false);
        game.run(0.5f);
        ArenaBrowserScene online = game.activity.arenaScene;
        assertSame(online, game.scene());
        // The browser welcome is skipped only when a SortOptionsScene is up; after that a
        // LevelSelectScene must be showing for the sort press.
        if (online.r() instanceof SortOptionsScene) game.tapShape(GameDriver.find(online.r(), org.andengine.c.e.d.class), true);
        game.run(0.5f);
        assertTrue(online.r() instanceof LevelSelectScene);
        press(online.r(), sortButton);
        // The first page counts as loaded once the popup has closed and a tile is on the level
        // layer. An empty server would time out here, so every caller uploads first.
        assertTrue(game.runUntil(() -> online.r() == null && online.levelLayer.getChildCount() > 0, 10));
        game.run(0.2f);
        return online;
    }

    private List<String> names(ArenaBrowserScene online) {
        List<String> names = new ArrayList<>();
        // Reads names from the stored page data of the current page rather than from the tiles.
        for (RemoteLevelData level : online.pages.get(online.currentPage)) names.add(level.name);
        return names;
    }

    @Test
    public void arenaListShowsItsIntroThenOnlyTheBrowseTileWhichOpensTheOnlineArena() {
        LevelBrowserScene arena = openArenaList();
        assertTrue(arena.r() instanceof OpenPanelAction);
        assertTrue(texts(arena.r()).contains("Welcome to the Arena."));
        assertFalse(arena.pageLabel.isVisible());
        game.tapShape(GameDriver.find(arena.r(), org.andengine.c.e.d.class), true);
        game.run(0.5f);
        assertNull(arena.r());
        assertTrue(arena.pageLabel.isVisible());
        // With nothing installed, the label counts 0 and the container holds the browse tile
        // followed by an Empty placeholder.
        assertEquals("0 levels - page 1 of 1", arena.pageLabel.c().toString());
        assertTrue(arena.levelContainer.getChildByIndex(0) instanceof LevelPageTile);
        assertEquals("Empty", texts(arena.levelContainer.getChildByIndex(1)).get(0));

        // Leaving and reopening the world shows no intro again, so the browse tile can be tapped
        // at once.
        game.back();
        game.openWorld(game.activity.arenaWorld);
        assertNull(arena.r());
        game.tapShape((org.andengine.c.d.a) arena.levelContainer.getChildByIndex(0), false);
        game.run(0.5f);
        assertSame(game.activity.arenaScene, game.scene());
        assertTrue(texts(game.activity.arenaScene.r()).contains("Welcome to the Arena Browser."));
    }

    @Test
    public void onlineLevelsComeInPagesOfNineInTheOrderChosen() {
        List<String> hashes = new ArrayList<>();
        // Ten uploads fill one page of nine plus a second page holding one level. L3 gets one
        // install and L5 one rating, so each sort order puts a different level first.
        for (int i = 0; i < 10; i++) hashes.add(upload("L" + i));
        new LevelInstalledAgent(hashes.get(3)).start();
        rate(hashes.get(5), AUTHOR);
        openArenaListPastIntro();
        ArenaBrowserScene online = browse("newestButton");
        assertEquals(9, online.levelLayer.getChildCount());
        // Newest order is upload order reversed, which leaves L0, the oldest, for page 2.
        assertEquals(List.of("L9", "L8", "L7", "L6", "L5", "L4", "L3", "L2", "L1"), names(online));
        assertEquals("10 levels - page 1 of 2", online.pageLabel.c().toString());
        assertFalse(online.prevButton.isVisible());

        game.tapShape(online.nextButton, false);
        // The move to page 2 is waited on until the page index changes and no popup is up; the
        // move back to page 1 below is checked after a short run.
        assertTrue(game.runUntil(() -> online.currentPage == 1 && online.r() == null, 10));
        game.run(0.2f);
        assertEquals(List.of("L0"), names(online));
        assertEquals(1, online.levelLayer.getChildCount());
        assertEquals("10 levels - page 2 of 2", online.pageLabel.c().toString());
        assertFalse(online.nextButton.isVisible());
        game.tapShape(online.prevButton, false);
        game.run(0.2f);
        assertEquals(9, online.levelLayer.getChildCount());
        assertEquals("L9", names(online).get(0));

        // Each back returns to the Arena list, from which browse() opens the online browser again
        // with another sort order.
        game.back();
        assertSame(game.activity.sharedScene, game.scene());
        assertEquals("L3", browse("installedButton").pages.get(0).get(0).name);
        game.back();
        assertEquals("L5", browse("highestRatedButton").pages.get(0).get(0).name);
    }

    private void register(String name, String guid) {
        AtomicReference<String> answer = new AtomicReference<>();
        new UserRegistrar(name, guid, new RegistrationListener() {
            public void onSuccess(String n) { answer.set(n); }
            public void onError(String message) { answer.set(message); }
            public void onFailure() { answer.set("failed"); }
        }).start();
        // Passes only if the listener echoes the registered name; an error message or the failed
        // marker makes the assertion fail showing that text.
        assertEquals(name, await(answer));
    }

    /** Taps the online level's tile and waits for its Try / Rate / Install / Info popup. */
    private PromoDialogScene openOnlineLevel(ArenaBrowserScene online) {
        game.tapShape((org.andengine.c.d.a) online.levelLayer.getChildByIndex(0), false);
        game.run(1.2f);
        assertTrue(online.r() instanceof PromoDialogScene);
        return (PromoDialogScene) online.r();
    }

    @Test
    public void anOnlineLevelIsTriedRatedInstalledOnceAndShownWithItsInfo() {
        register("Ann", AUTHOR);
        String hash = upload("Shared");
        openArenaListPastIntro();
        ArenaBrowserScene online = browse("newestButton");

        press(openOnlineLevel(online), "infoButton");
        List<String> info = texts(online.r());
        // The info comes from the server: the author name registered above, no installs and no
        // likes yet.
        assertTrue(info.toString(), info.containsAll(List.of("Name: Shared", "Author: Ann", "Installs: 0", "Likes: 0")));
        game.tapShape(GameDriver.find(online.r(), org.andengine.c.e.d.class), true);
        game.run(0.5f);

        press(openOnlineLevel(online), "rateButton");
        assertTrue(online.r() instanceof FeedbackDialog);
        press(online.r(), "likeButton");
        // After the like, the popup is replaced by an EditorPanel with the new counts; the wait
        // allows for the server's answer.
        assertTrue(game.runUntil(() -> online.r() instanceof EditorPanel, 10));
        assertTrue(texts(online.r()).containsAll(List.of("Likes: 1", "Dislikes: 0")));
        game.tapShape(GameDriver.find(online.r(), org.andengine.c.e.d.class), true);
        game.run(0.5f);

        // A second install keeps a single copy, checked both in arenaLevels and in the server's
        // install_count, which the server sends as a string.
        assertEquals("Successfully installed.", messageAfter(() -> press(openOnlineLevel(online), "installButton")));
        assertEquals(1, game.activity.arenaLevels.size());
        assertEquals(xml("Shared"), game.activity.arenaLevels.get(0).xml);
        assertEquals("Level already installed.", messageAfter(() -> press(openOnlineLevel(online), "installButton")));
        assertEquals(1, game.activity.arenaLevels.size());
        RemoteLevelData onServer = newest().results.get(0);
        assertEquals(hash, onServer.hash);
        assertEquals("1", onServer.install_count);
        assertEquals("1", onServer.likes);

        // Trying runs the downloaded xml in the game scene without installing it again.
        press(openOnlineLevel(online), "tryButton");
        assertSame(game.activity.gameScene, game.scene());
        assertEquals(xml("Shared"), game.activity.gameScene.level.xml);
        assertEquals(1, game.activity.arenaLevels.size());
        game.back(); // during the level's start: back in the browser on the same page
        assertSame(online, game.scene());
        assertNull(online.r());
        // The browser is still on the page it showed, with its single tile and no popup.
        assertEquals(1, online.levelLayer.getChildCount());
    }

    /** A level stored in the Arena world, as an install stores it. */
    private Level installed(String name) {
        // Written straight to the repository, so the Arena list only shows the level when it next
        // loads; tests call this before opening the list.
        Level level = new Level(java.util.UUID.randomUUID().toString(), xml(name), 0, 0, false);
        game.activity.gameManager.levelRepository.insertLevel(level);
        game.activity.gameManager.levelRepository.addLevelToWorld(level.guid, game.activity.arenaWorld.guid);
        return level;
    }

    /** Taps the level's tile in the Arena list and waits for its Play / Rate / Delete options. */
    private LevelOptionsDialog openInstalledLevel(LevelBrowserScene arena) {
        org.andengine.c.c_2 tile = null; // a tapped tile moves to the end
        // Scans from index 0 for the first LevelEntitySprite whose levelEntry field is set,
        // passing over the browse tile and any other child.
        for (int i = 0; !(tile instanceof LevelEntitySprite && GameDriver.field(tile, "levelEntry") != null); i++) {
            tile = arena.levelContainer.getChildByIndex(i);
        }
        game.tapShape((LevelEntitySprite) tile, false);
        game.run(1.2f);
        assertTrue(arena.r() instanceof LevelOptionsDialog);
        return (LevelOptionsDialog) arena.r();
    }

    @Test // also a rating the server answers with success 0
    public void anInstalledLevelIsRatedPlayedAndDeleted() {
        Level mine = installed("Mine");
        LevelBrowserScene arena = openArenaListPastIntro();
        // With one level installed, the label counts it and the browse tile follows the level's
        // tile at index 1.
        assertEquals("1 levels - page 1 of 1", arena.pageLabel.c().toString());
        assertTrue(arena.levelContainer.getChildByIndex(1) instanceof LevelPageTile);

        press(openInstalledLevel(arena), "rateButton"); // a server that does not know the level answers success 0
        assertEquals("An error occurred rating level, please check your internet connection and try again.",
                messageAfter(() -> press(arena.r(), "likeButton")));
        // Uploading the same name gives the server the same xml, and so the same hash, as the
        // installed copy, so the next rating is accepted.
        upload("Mine");
        press(openInstalledLevel(arena), "rateButton");
        assertTrue(arena.r() instanceof FeedbackDialog);
        // A dislike answers with a message giving both counts, and the server records one dislike
        // and no like.
        assertEquals("Likes: 0 dislikes: 1", messageAfter(() -> press(arena.r(), "dislikeButton")));
        RemoteLevelData onServer = newest().results.get(0);
        assertEquals("0", onServer.likes);
        assertEquals("1", onServer.dislikes);

        press(openInstalledLevel(arena), "playButton");
        assertSame(game.activity.gameScene, game.scene());
        assertEquals(mine, game.activity.gameScene.level);
        // Played from the list, the game scene keeps the Arena list as its parent, so back returns
        // there.
        assertSame(arena, game.activity.gameScene.parentScene);
        game.back();
        assertSame(arena, game.scene());

        press(openInstalledLevel(arena), "deleteButton");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this level?", message());
        // Confirming removes the level from the repository, and the list is rebuilt with only the
        // browse tile.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        game.run(0.5f);
        assertTrue(game.activity.gameManager.levelRepository.getLevels(game.activity.arenaWorld.guid).isEmpty());
        assertEquals("0 levels - page 1 of 1", arena.pageLabel.c().toString());
        assertTrue(arena.levelContainer.getChildByIndex(0) instanceof LevelPageTile);
    }

    /** Opens a link as Android starts AddLevelActivity for it; the message it shows. */
    private String openLink(String link) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Builds and starts the activity with a VIEW intent for the link; the test then accepts
        // its message dialog and expects the activity to finish.
        AddLevelActivity add = Robolectric.buildActivity(AddLevelActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(game.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        game.run(0.1f);
        assertTrue(add.isFinishing());
        return message();
    }

    @Test
    public void anInstallLinkStoresTheLevelOnceAndTheArenaListShowsItOnResume() {
        LevelBrowserScene arena = openArenaListPastIntro();
        String hash = upload("Linked");
        assertEquals("New level successfully installed.", openLink("ninjabees://install/" + hash));
        List<Level> installed = game.activity.gameManager.levelRepository.getLevels(game.activity.arenaWorld.guid);
        assertEquals(1, installed.size());
        assertEquals(xml("Linked"), installed.get(0).xml);
        // Installing the same hash again adds nothing, and a hash the server does not know ends in
        // the install error.
        assertEquals("Level already installed.", openLink("ninjabees://install/" + hash));
        assertEquals("An error occurred installing new level. Please try again.", openLink("ninjabees://install/0123abc"));
        assertEquals(1, game.activity.gameManager.levelRepository.getLevels(game.activity.arenaWorld.guid).size());

        // The list already open is not updated by the link; it reloads only after the game is
        // paused and resumed.
        assertEquals("0 levels - page 1 of 1", arena.pageLabel.c().toString());
        game.controller.pause().resume();
        game.run(0.5f);
        assertEquals("1 levels - page 1 of 1", arena.pageLabel.c().toString());
    }

    private static boolean previewShown(org.andengine.c.c_2 tile) {
        // A tile counts as showing its preview when its single child is an org.andengine.c.e.h.
        return tile.getChildCount() == 1 && tile.getChildByIndex(0) instanceof org.andengine.c.e.h;
    }

    @Test
    public void previewsAreRenderedOnceCachedAndShownInBothLists() throws Exception {
        upload("Pictured");
        Level mine = installed("Pictured");
        LevelBrowserScene arena = openArenaListPastIntro();
        assertTrue(game.runUntil(() -> previewShown(arena.levelContainer.getChildByIndex(0)), 10));
        // The cache file name joins the width 320, the level guid and the hash of its xml, so
        // changed xml gives a new file.
        java.io.File cached = new java.io.File(game.activity.getFilesDir(), "levelImageCache/320_" + mine.guid + "_" + mine.getXmlHash() + ".png");
        Bitmap png = android.graphics.BitmapFactory.decodeFile(cached.getPath());
        assertEquals(320, png.getWidth());

        assertTrue(cached.delete()); // shown again from memory, not rendered again
        game.back();
        game.openWorld(game.activity.arenaWorld);
        assertTrue(previewShown(arena.levelContainer.getChildByIndex(0)));
        // The file is still absent, so reopening the list did not write the preview to disk again.
        assertFalse(cached.exists());

        ArenaBrowserScene online = browse("newestButton");
        // The online browser shows a preview for the uploaded level as well; the test polls
        // because it appears after the tile.
        assertTrue(game.runUntil(() -> previewShown(online.levelLayer.getChildByIndex(0)), 10));
    }
}
