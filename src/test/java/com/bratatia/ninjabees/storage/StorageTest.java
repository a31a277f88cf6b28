/*
 * Checks LevelRepository on the Robolectric application context in one test that shares one
 * repository. It covers insert, unlock notifications, world membership by XML hash, registration,
 * lookups of unknown worlds and deletion.
 */
package com.bratatia.ninjabees.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level store's rules (settings kept over a restart are checked by the job tests). */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Incremented by the listener added in the test; it counts change notifications from that
     * point on.
     */
    private int changes;

    @Test
    public void levelRulesUnlockContainsHashRegistrationAndUnknownWorld() {
        LevelRepository levels = new LevelRepository(context);
        levels.addWorld(new LevelGroup("arena", "Arena - Shared Levels", "A display of talent"));
        Level level = new Level("a1", "<level/>", 0, 0, true);
        levels.insertLevel(level);
        assertTrue(levels.hasLevel(level));
        // Registered after insertLevel, so the insert is not counted.
        levels.addListener(() -> changes++);
        levels.unlockLevel("a1");
        levels.unlockLevel("a1");
        assertEquals("an unlock notifies once; unlocking again changes nothing", 1, changes);
        // containsHash looks only at levels added to the named world, not at all stored levels.
        assertFalse("not in the world until added", levels.containsHash("arena", level.getXmlHash()));
        levels.addLevelToWorld("a1", "arena");
        assertTrue(levels.containsHash("arena", level.getXmlHash()));
        assertFalse(levels.containsHash("arena", "0000"));

        assertFalse(levels.isRegistered(level));
        levels.registerLevel("a1", level.getXmlHash());
        assertTrue(levels.isRegistered(level));

        // getWorld looks up the display name given to addWorld, as the later lookup of "Arena -
        // Shared Levels" shows; unknown names give null.
        assertNull(levels.getWorld("No Such World"));
        // An unknown world gives empty stats and an empty level list rather than null.
        assertEquals(0, levels.getWorldStats("none").levelCount);
        assertTrue(levels.getLevels("none").isEmpty());

        levels.deleteLevel("a1");
        assertFalse(levels.hasLevel(level));
        // Deleting a level leaves its world in place.
        assertNotNull(levels.getWorld("Arena - Shared Levels"));
    }
}
