package com.bratatia.ninjabees.storage;

/**
 * Counters of one world: how many levels it holds and how many of them are unlocked.
 */
public final class WorldStats {
    public final String worldGuid;
    public final int levelCount;
    public final int unlockedCount;

    public WorldStats(final String worldGuid, final int levelCount, final int unlockedCount) {
        this.worldGuid = worldGuid;
        this.levelCount = levelCount;
        this.unlockedCount = unlockedCount;
    }
}
