/*
 * Starts the game with the server rule in place and checks what storage holds after a first
 * launch. It then destroys the activity, starts again and checks that the level count and unlock
 * count are unchanged.
 */
package com.bratatia.ninjabees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelGroup;
import com.bratatia.ninjabees.storage.LevelRepository;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The start shows the main menu and creates the worlds and built-in levels once. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /**
     * As a class rule, the server starts once before this class's tests and stops after them.
     */
    @ClassRule
    public static final ExternalResource SERVER = GameDriver.server();

    @Test
    public void freshStartShowsMainMenuAndCreatesWorldsOnce() throws Exception {
        ShadowLog.stream = System.out;
        GameDriver game = GameDriver.startToMainMenu();
        // The extra run time comes from the "start.seconds" property and defaults to 2 seconds; a
        // value that is not a number fails the test.
        game.run(Float.parseFloat(System.getProperty("start.seconds", "2")));

        LevelRepository levels = new LevelRepository(RuntimeEnvironment.getApplication());
        LevelGroup assault = levels.getWorld("Ninja Assault");
        assertNotNull(levels.getWorld("The Dojo - Your Levels"));
        assertNotNull(levels.getWorld("Arena - Shared Levels"));
        // The count of asset files under "lle" is the expected number of built-in levels.
        String[] files = RuntimeEnvironment.getApplication().getAssets().list("lle");
        List<Level> list = levels.getLevels(assault.guid);
        assertEquals(files.length, list.size());
        // Only the first level starts unlocked; an empty list would fail here on get(0).
        assertFalse(list.get(0).locked);
        for (Level level : list.subList(1, list.size())) {
            assertTrue(level.locked);
        }
        // The whole lifecycle is torn down, so the next start runs as a new launch.
        game.controller.pause().stop().destroy();

        GameDriver.startToMainMenu();
        // An unchanged count shows the second start added no duplicate levels.
        assertEquals(files.length, levels.getLevels(levels.getWorld("Ninja Assault").guid).size());
        assertEquals(1, levels.getWorldStats(assault.guid).unlockedCount);
    }
}
