/*
 * Wraps LevelDatabase and adds change notification. After updating, unlocking, registering,
 * mapping or deleting a single level, it calls every registered ChangeListener in the order they
 * were added. Adding a world, inserting a level and deleting a whole world do not notify. Most
 * other methods pass straight through to the database.
 */
package com.bratatia.ninjabees.storage;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class LevelRepository {
    private static final String tag;
    private final LevelDatabase database;
    /**
     * Filled only by addListener; entries are never removed here.
     */
    private ArrayList<ChangeListener> listeners;

    static {
        tag = LevelRepository.class.getName();
    }

    public LevelRepository(final Context context) {
        this.listeners = new ArrayList<ChangeListener>();
        this.database = new LevelDatabase(context);
    }

    /**
     * Listeners run synchronously on the calling thread, after the database call has returned.
     */
    private void notifyListeners() {
        final Iterator<ChangeListener> iterator = this.listeners.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                return;
            }
            iterator.next().onChanged();
        }
    }

    public final long updateLevel(final Level level) {
        // Listeners are notified even when no row matched, so an update count of 0 still triggers
        // onChanged.
        final int updateLevel = this.database.updateLevel(level);
        final String updatedGuid = level.guid;
        this.notifyListeners();
        return updateLevel;
    }

    public final long addWorld(final LevelGroup levelGroup) {
        return this.database.insertWorld(levelGroup);
    }

    public final void addListener(final ChangeListener changeListener) {
        this.listeners.add(changeListener);
    }

    public final void unlockLevel(final String guid) {
        // guid must name a stored level, because findLevel's result is read directly; an already
        // unlocked level causes no write and no notification.
        if(this.database.findLevel(guid).locked) {
            this.database.unlockLevel(guid);
            this.notifyListeners();
        }
    }

    public final void registerLevel(final String guid, final String hash) {
        this.database.insertRegisteredLevel(guid, hash);
        this.notifyListeners();
    }

    public final ArrayList<Level> getLevels(final String worldGuid) {
        return this.database.queryLevelsInWorld(worldGuid);
    }

    public final boolean addLevelToWorld(final String levelGuid, final String worldGuid) {
        final boolean addLevelToWorld = this.database.addLevelToWorld(levelGuid, worldGuid);
        this.notifyListeners();
        return addLevelToWorld;
    }

    public final boolean isRegistered(final Level level) {
        // Matches on both the guid and the hash of the level's current XML, so a level whose XML
        // has changed counts as not registered.
        return this.database.hasRegisteredLevel(level.guid, level.getXmlHash());
    }

    public final void dumpWorld(final String worldGuid) {
        for(final Level level : this.database.queryLevelsInWorld(worldGuid)) {
            final String tag = LevelRepository.tag;
            Log.e(tag, new StringBuilder("Dump world [").append(worldGuid).append("] level=").append(level.guid).toString());
        }
    }

    public final boolean containsHash(final String worldGuid, final String hash) {
        // Loads every level of the world and hashes each XML until one matches; an empty world
        // gives false.
        final Iterator<Level> iterator = this.database.queryLevelsInWorld(worldGuid).iterator();
        boolean found;
        while(true) {
            found = false;
            if(!iterator.hasNext()) {
                break;
            }
            if(iterator.next().getXmlHash().equals(hash)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public final long insertLevel(final Level level) {
        return this.database.insertLevel(level);
    }

    public final LevelGroup getWorld(final String name) {
        return this.database.findWorld(name);
    }

    public final boolean hasLevel(final Level level) {
        return this.database.levelExists(level.guid);
    }

    public final WorldStats getWorldStats(final String guid) {
        return this.database.getWorldStats(guid);
    }

    public final void deleteLevel(final String guid) {
        this.database.deleteLevel(guid);
        this.notifyListeners();
    }

    public final void deleteWorld(final String worldGuid) {
        // Each level is removed entirely, including its links from any other world, before the
        // world row and its remaining mappings are deleted.
        for(final Level level : this.database.queryLevelsInWorld(worldGuid)) {
            this.database.deleteLevel(level.guid);
        }
        this.database.deleteWorld(worldGuid);
    }
}
