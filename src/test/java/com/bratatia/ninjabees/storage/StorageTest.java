package com.bratatia.ninjabees.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bratatia.ninjabees.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 52: settings, worlds, levels, unlock counts and world stats survive being made anew. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private int changes;

    @Test
    public void settingsAndLevelsAreReadBackAfterTheyAreMadeAnew() {
        SettingsStore settings = new SettingsStore(context);
        assertTrue(settings.isFirstDojoRun());
        settings.setMusicMuted(true);
        settings.markFirstDojoRunDone();
        settings.setUserName("bee");
        settings.markCharacterSeen("BEE_SUMO");

        LevelRepository levels = new LevelRepository(context);
        levels.addWorld(new LevelGroup("w1", "Ninja Assault", "Know your enemy"));
        for (int i = 1; i <= 3; i++) {
            levels.insertLevel(new Level("l" + i, "<level n='" + i + "'/>", 0, 0, i > 1));
            levels.addLevelToWorld("l" + i, "w1");
        }
        levels.addListener(() -> changes++);
        levels.unlockLevel("l2");
        levels.unlockLevel("l2");
        assertEquals("an unlock notifies once; unlocking again changes nothing", 1, changes);

        settings = new SettingsStore(context);
        assertTrue(settings.isMusicMuted());
        assertFalse(settings.isSoundsMuted());
        assertFalse(settings.isFirstDojoRun());
        assertEquals("bee", settings.getUserName());
        assertFalse(settings.isNewCharacter("BEE_SUMO"));
        assertTrue(settings.isNewCharacter("BEE_NINJA"));

        levels = new LevelRepository(context);
        LevelGroup world = levels.getWorld("Ninja Assault");
        assertEquals("w1", world.guid);
        assertTrue(world.unlocked);
        WorldStats stats = levels.getWorldStats("w1");
        assertEquals(3, stats.levelCount);
        assertEquals(2, stats.unlockedCount);
        List<Level> list = levels.getLevels("w1");
        assertEquals("l1", list.get(0).guid);
        assertEquals("l3", list.get(2).guid);
        assertTrue(list.get(2).locked);
    }

    @Test
    public void levelRulesContainsHashRegistrationAndUnknownWorld() {
        LevelRepository levels = new LevelRepository(context);
        levels.addWorld(new LevelGroup("arena", "Arena - Shared Levels", "A display of talent"));
        Level level = new Level("a1", "<level/>", 0, 0, false);
        levels.insertLevel(level);
        assertTrue(levels.hasLevel(level));
        assertFalse("not in the world until added", levels.containsHash("arena", level.getXmlHash()));
        levels.addLevelToWorld("a1", "arena");
        assertTrue(levels.containsHash("arena", level.getXmlHash()));
        assertFalse(levels.containsHash("arena", "0000"));

        assertFalse(levels.isRegistered(level));
        levels.registerLevel("a1", level.getXmlHash());
        assertTrue(levels.isRegistered(level));

        assertNull(levels.getWorld("No Such World"));
        assertEquals(0, levels.getWorldStats("none").levelCount);
        assertTrue(levels.getLevels("none").isEmpty());

        levels.deleteLevel("a1");
        assertFalse(levels.hasLevel(level));
        assertNotNull(levels.getWorld("Arena - Shared Levels"));
    }
}
