/*
 * Robolectric tests that start the game in landscape and drive it by taps, key events, touches and
 * the activity controller, checking the splash load, the main menu with its quit, settings and
 * credits panels, the level pause panel, outward links, and which music and sounds play. Each test
 * builds its own game, all but one through startToMainMenu, while the server from the class rule
 * serves them all. Audio state is read by reflection from the audio manager's musicTracks and
 * soundEffects maps. Settings kept by one game are checked by tearing its activity down and
 * starting a new one.
 */
package com.bratatia.ninjabees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bratatia.ninjabees.assets.MusicTrack;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelRepository;

import gameserver.GameServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.UUID;

/** The shell, the main menu, its panels and the audio, reached as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+land") // the manifest fixes the game in landscape; Robolectric's screen follows only this
public class ShellJobsTest {
    /**
     * A class rule, so the server is set up once for every test here, while each test builds its
     * own game.
     */
    @ClassRule
    public static final ExternalResource SERVER = GameDriver.server();

    /** Whether the engine stand-in's track is playing. */
    private static boolean playing(GameDriver game, MusicTrack track) throws Exception {
        // Read by reflection from the audio manager's private musicTracks map; a track with no
        // entry makes get return null and the call after it throw.
        Map<MusicTrack, org.andengine.a.b.a_2> tracks = GameDriver.field(game.activity.gameManager.audio, "musicTracks");
        return tracks.get(track).j();
    }

    /**
     * The sound object itself is returned, so tests can call isPlaying or other methods on it
     * directly.
     */
    private static org.andengine.a.c.a_2 sound(GameDriver game, SoundEffect effect) throws Exception {
        Map<SoundEffect, org.andengine.a.c.a_2> sounds = GameDriver.field(game.activity.gameManager.audio, "soundEffects");
        return sounds.get(effect);
    }

    /**
     * repeat is the key event's repeat count: 0 is a fresh press, above 0 a held key's repeat; the
     * game then runs 0.1 so the key's effects are processed.
     */
    private static void back(GameDriver game, int repeat) {
        game.activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
        game.run(0.1f);
    }

    private static MainMenuScene menu(GameDriver game) {
        game.run(2); // the buttons have slid in
        return (MainMenuScene) game.scene();
    }

    /** From the main menu or the world list: the Ninja Assault icon, then the grid's first tile. */
    private static GameScene playFirstLevel(GameDriver game) {
        // The grid layer's first child is the first level tile; after tapping it the loop runs
        // until the game scene is current, then one more unit.
        game.openWorld(game.activity.ninjaAssaultWorld);
        game.tapEntity(((org.andengine.c.c_2) GameDriver.field(game.activity.assaultScene, "gridLayer")).getChildByIndex(0));
        assertTrue(game.runUntil(() -> game.scene() == game.activity.gameScene, 10));
        game.run(1);
        return game.activity.gameScene;
    }

    private static GameDriver restart(GameDriver game) {
        // The activity goes through pause, stop and destroy in that order, as on a real exit,
        // before a new game reads the kept settings.
        game.controller.pause().stop().destroy();
        return GameDriver.startToMainMenu();
    }

    @Test
    public void startRegistersTheDeviceWithItsFields() throws Exception {
        GameDriver game = GameDriver.startToMainMenu(); // a load left running would hold up later starts
        String user = game.activity.settings.getUserId();
        // Registration goes on in the background; its success log line is the signal, with a
        // longer limit of 20 than elsewhere.
        assertTrue(game.runUntil(() -> ShadowLog.getLogsForTag(NinjaBeesActivity.TAG).stream()
                .anyMatch(log -> log.msg.equals("Device registration success")), 20));
        // The server's record for this user id; get() throws if none was stored.
        Map<String, String> device = GameServer.devices().stream()
                .filter(d -> user.equals(d.get("userID"))).findFirst().get();
        assertEquals(Build.MODEL, device.get("deviceModel"));
        assertEquals(Build.MANUFACTURER, device.get("deviceManufacturer"));
        assertEquals(Build.VERSION.RELEASE, device.get("deviceOSVersion"));
        assertEquals("1.0", device.get("appVersion"));
        assertFalse(device.get("deviceID").isEmpty());
        // 64 characters is the hex length of a SHA-256 digest: 32 bytes at two digits each.
        assertEquals(64, device.get("sha2DeviceID").length());
    }

    @Test
    public void backDuringLoadingCancelsItAndCloses() {
        // Built without advancing to the main menu, so the splash load is still running.
        GameDriver game = new GameDriver();
        assertTrue(game.scene() instanceof SplashScene);
        back(game, 0);
        // One back press during the load both cancels the task and finishes the activity.
        assertTrue(game.activity.loadTask.isCancelled());
        assertTrue(game.activity.isFinishing());
        // The cancelled task still has to reach FINISHED, within 60 here.
        assertTrue(game.runUntil(() -> game.activity.loadTask.getStatus() == AsyncTask.Status.FINISHED, 60));
        game.run(1);
        // No scene change follows a cancelled load: the splash stays.
        assertTrue(game.scene() instanceof SplashScene);
    }

    @Test
    public void backFollowsTheParentSceneAndTheMenuClaimsIt() {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        game.tapEntity(menu.playButton);
        assertTrue(game.runUntil(() -> game.scene() == game.activity.worldSelectScene, 5));
        back(game, 1); // a held key's repeats are not handled
        assertSame(game.activity.worldSelectScene, game.scene());
        back(game, 0);
        assertSame(menu, game.scene());
        // The main menu has no parent scene: it claims the key and asks before quitting.
        back(game, 0);
        assertSame(menu, game.scene());
        assertSame(menu.quitDialog, menu.r());
        back(game, 0);
        // A second back closes the quit dialog instead of quitting, and the menu's buttons show
        // again.
        assertNull(menu.r());
        assertTrue(menu.playButton.isVisible());
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void pauseAndResumeOfTheAppPauseSoundsAndRereadTheArena() throws Exception {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        game.tapEntity(menu.creditsButton); // plays the select sound
        assertTrue(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
        // A separate repository adds a level to the shared-levels arena behind the running
        // activity; the arena list can only pick it up by rereading on resume.
        LevelRepository levels = new LevelRepository(RuntimeEnvironment.getApplication());
        // The xml of the first Ninja Assault level under a new guid.
        Level installed = new Level(UUID.randomUUID().toString(), game.activity.ninjaAssaultLevels.get(0).xml, 0, 0, false);
        levels.insertLevel(installed);
        levels.addLevelToWorld(installed.guid, levels.getWorld("Arena - Shared Levels").guid);

        // Pausing stops both the menu music and the sound started by the tap; resuming restarts
        // both.
        game.controller.pause();
        assertFalse(playing(game, MusicTrack.INTRO));
        assertFalse(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
        game.controller.resume();
        assertTrue(playing(game, MusicTrack.INTRO));
        assertTrue(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
        // Exactly one arena level after resume, the one inserted above, so no other was there.
        assertEquals(1, game.activity.arenaLevels.size());
        assertEquals(installed.guid, game.activity.arenaLevels.get(0).guid);
    }

    @Test
    public void quitPanelNoReturnsToTheMenuAndYesCloses() throws Exception {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        // Back on the main menu opens the quit dialog; 0.5 lets it appear before No is tapped.
        back(game, 0);
        game.run(0.5f);
        game.tapShape(GameDriver.field(menu.quitDialog, "noButton"), true);
        game.run(1);
        assertNull(menu.r());
        assertFalse(game.activity.isFinishing());
        // After No the menu works again; returning to it from the world list takes 2 for the
        // slide-in before the second quit dialog.
        game.tapEntity(menu.playButton);
        assertTrue(game.runUntil(() -> game.scene() == game.activity.worldSelectScene, 5));
        back(game, 0);
        game.run(2);
        back(game, 0);
        game.run(0.5f);
        // Yes finishes the activity.
        game.tapShape(GameDriver.field(menu.quitDialog, "yesButton"), true);
        game.run(1);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void mainMenuSlidesInOnEveryEntry() {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = (MainMenuScene) game.scene();
        assertTrue(menu.logoSprite.getY() < 0); // parked above the screen at first
        menu = menu(game);
        // The positions after the slide-in are the resting layout compared with later.
        float logoY = menu.logoSprite.getY(), playX = menu.playButton.getX(), playY = menu.playButton.getY();
        assertTrue(logoY >= 0);
        // Compared within 1 unit, so small rounding in the layout passes.
        assertEquals(game.activity.u().a().o(), playX + menu.playButton.g() / 2, 1);
        // Rate and like buttons sit on the same row as the play button.
        assertEquals(playY, menu.rateButton.getY(), 0.01f);
        assertEquals(playY, menu.likeButton.getY(), 0.01f);
        assertNotNull(GameDriver.find(menu.logoSprite, org.andengine.c.e.a_2.class)); // the animated bee

        game.tapEntity(menu.playButton);
        assertTrue(game.runUntil(() -> game.scene() == game.activity.worldSelectScene, 5));
        back(game, 0);
        // Returning to the menu moves the logo and the play button off their resting places again,
        // so the slide-in repeats; 1.5 later they are back and the play button's scale, grown by
        // the Play tap, is 1 again.
        assertTrue(menu.logoSprite.getY() < logoY);
        assertTrue(menu.playButton.getX() < playX);
        game.run(1.5f);
        assertEquals(logoY, menu.logoSprite.getY(), 0.01f);
        assertEquals(playX, menu.playButton.getX(), 0.01f);
        assertEquals(playY, menu.rateButton.getY(), 0.01f);
        assertEquals(1, menu.playButton.getScaleX(), 0.001f);
    }

    @Test
    public void playOpensTheWorldSelection() {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        game.tapEntity(menu.playButton);
        game.run(0.5f);
        assertTrue(menu.playButton.getScaleX() > 1); // the button flies to the middle and grows first
        assertTrue(game.runUntil(() -> game.scene() == game.activity.worldSelectScene, 5));
        org.andengine.c.c_2 first = game.activity.worldSelectScene.itemLayer.getChildByIndex(0);
        // The first world in the list must carry the Ninja Assault title.
        assertEquals("Ninja Assault", GameDriver.find(first, org.andengine.c.f.b_2.class).c().toString());
    }

    @Test
    public void rateAndLikeOpenTheirPages() {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        float rateX = menu.rateButton.getX(), likeX = menu.likeButton.getX();
        game.tapEntity(menu.rateButton);
        // The page may open some frames after the tap, so the loop waits for a queued start;
        // getNextStartedActivity then removes it, so the like check sees only its own.
        assertTrue(game.runUntil(() -> shadowOf(game.activity).peekNextStartedActivity() != null, 5));
        Intent rate = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.bratatia.ninjabees", rate.getDataString());
        game.run(0.5f);
        // 0.5 after the tap the button is back at its x.
        assertEquals(rateX, menu.rateButton.getX(), 0.01f);

        game.tapEntity(menu.likeButton);
        assertTrue(game.runUntil(() -> shadowOf(game.activity).peekNextStartedActivity() != null, 5));
        Intent like = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        // Only the host part of the page address is checked.
        assertTrue(like.getDataString().contains("facebook.com/"));
        game.run(0.5f);
        assertEquals(likeX, menu.likeButton.getX(), 0.01f);
        // Opening pages leaves the menu as the current scene.
        assertSame(menu, game.scene());
    }

    @Test
    public void settingsPanelTogglesAreHeardAtOnceAndKept() throws Exception {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        game.tapEntity(menu.settingsButton);
        // The panel is read from the menu right after the tap, before the game runs again.
        SettingsDialog panel = (SettingsDialog) menu.r();
        game.run(0.5f);
        SettingsToggleButton music = GameDriver.find(panel, SettingsToggleButton.class);
        // The first SettingsToggleButton found is the music toggle: each tap changes the music at
        // once and stores the muted flag.
        game.tapShape(music, true);
        assertFalse(playing(game, MusicTrack.INTRO));
        assertTrue(game.activity.settings.isMusicMuted());
        game.tapShape(music, true); // pressed twice: back as it was
        assertTrue(playing(game, MusicTrack.INTRO));
        assertFalse(game.activity.settings.isMusicMuted());
        // A third tap leaves music muted for the restart check below.
        game.tapShape(music, true);
        // Three taps on the sound toggle leave sounds muted; the middle one, turning sounds back
        // on, plays the select sound.
        SoundToggleButton2 sounds = GameDriver.find(panel, SoundToggleButton2.class);
        game.tapShape(sounds, true);
        assertTrue(game.activity.settings.isSoundsMuted());
        game.tapShape(sounds, true); // back on: the select sound is heard
        assertTrue(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
        game.tapShape(sounds, true);
        game.tapShape(GameDriver.find(panel, GlStateSprite.class), true); // OK
        game.run(1);
        assertNull(menu.r());
        // With sounds muted, closing the panel plays no select sound.
        assertFalse(sound(game, SoundEffect.ITEM_SELECT).isPlaying());

        // A new game after the full teardown must read both muted flags back: no intro music, and
        // neither toggle reports isToggled.
        game = restart(game);
        menu = menu(game);
        assertFalse(playing(game, MusicTrack.INTRO));
        game.tapEntity(menu.settingsButton);
        panel = (SettingsDialog) menu.r();
        assertFalse(GameDriver.find(panel, SettingsToggleButton.class).isToggled());
        assertFalse(GameDriver.find(panel, SoundToggleButton2.class).isToggled());
    }

    @Test
    public void pausePanelTogglesAreHeardAtOnceAndKept() throws Exception {
        GameDriver game = GameDriver.startToMainMenu();
        GameScene level = playFirstLevel(game);
        assertTrue(playing(game, MusicTrack.GAME_MUSIC_1));
        game.tapShape(GameDriver.find(level.hud, org.andengine.c.e.d.class), true); // the HUD's pause button
        assertSame(level.levelMenu, level.r());
        game.run(0.5f);
        MusicToggleButton music = GameDriver.find(level.levelMenu, MusicToggleButton.class);
        assertEquals(0, (int) GameDriver.field(music, "tile")); // the frame shown tells the state
        game.tapShape(music, true);
        // One tap moves the frame to 1 and stops the level music at once.
        assertEquals(1, (int) GameDriver.field(music, "tile"));
        assertFalse(playing(game, MusicTrack.GAME_MUSIC_1));
        // SoundToggleButton is the pause panel's own class, apart from SoundToggleButton2 on the
        // settings panel; muting here also silences the select sound.
        game.tapShape(GameDriver.find(level.levelMenu, SoundToggleButton.class), true);
        assertFalse(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
        back(game, 0); // to the level list: the menus' music stays muted
        game.run(1);
        assertFalse(playing(game, MusicTrack.INTRO));

        // The mutes made in the pause panel were stored: after a restart both flags are set, the
        // intro stays silent and Play makes no select sound.
        game = restart(game);
        assertTrue(game.activity.settings.isMusicMuted());
        assertTrue(game.activity.settings.isSoundsMuted());
        assertFalse(playing(game, MusicTrack.INTRO));
        game.tapEntity(menu(game).playButton);
        assertFalse(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
    }

    @Test
    public void creditsOpenScrollAndClose() {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        game.tapEntity(menu.creditsButton);
        // Credits are a layer attached to the menu while its buttons are hidden, not a scene of
        // their own.
        assertTrue(menu.creditsLayer.hasParent());
        assertFalse(menu.playButton.isVisible());
        game.run(0.5f);
        float y = menu.creditsLayer.getY();
        game.run(1);
        assertTrue(menu.creditsLayer.getY() < y); // scrolls up by itself
        float w = game.activity.u().a().l(), h = game.activity.u().a().m();
        y = menu.creditsLayer.getY();
        game.touch(MotionEvent.ACTION_DOWN, w / 2, h / 2);
        game.run(0.1f);
        // In the middle of the screen, the first move of 20 only starts the drag, so the layer
        // follows just the next 40 of the finger's 60.
        game.touch(MotionEvent.ACTION_MOVE, w / 2, h / 2 + 20); // starts the drag
        game.touch(MotionEvent.ACTION_MOVE, w / 2, h / 2 + 60);
        game.run(0.1f);
        assertEquals(y + 40, menu.creditsLayer.getY(), 1); // follows the finger
        game.touch(MotionEvent.ACTION_UP, w / 2, h / 2 + 60);
        // Back closes the credits layer and brings the buttons back without opening the quit
        // dialog.
        back(game, 0);
        assertFalse(menu.creditsLayer.hasParent());
        assertTrue(menu.playButton.isVisible());
        assertNull(menu.r());
    }

    @Test
    public void musicFollowsTheSceneAndActionsSound() throws Exception {
        GameDriver game = GameDriver.startToMainMenu();
        MainMenuScene menu = menu(game);
        assertTrue(playing(game, MusicTrack.INTRO));
        sound(game, SoundEffect.ITEM_SELECT).g();
        game.tapEntity(menu.playButton);
        assertTrue(sound(game, SoundEffect.ITEM_SELECT).isPlaying());
        assertTrue(game.runUntil(() -> game.scene() == game.activity.worldSelectScene, 5));
        // Entering a level swaps the intro for the first game track; going back to the level grid
        // swaps them back.
        playFirstLevel(game);
        assertTrue(playing(game, MusicTrack.GAME_MUSIC_1));
        assertFalse(playing(game, MusicTrack.INTRO));
        back(game, 0);
        assertTrue(game.runUntil(() -> game.scene() == game.activity.assaultScene, 5));
        assertFalse(playing(game, MusicTrack.GAME_MUSIC_1));
        assertTrue(playing(game, MusicTrack.INTRO));
    }
}
