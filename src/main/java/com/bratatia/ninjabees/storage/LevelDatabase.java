/*
 * SQLite storage for levels, worlds, the ordered links between them, and a record of registered
 * (guid, hash) pairs. One writable connection is opened in the constructor and reused by every
 * query, and most methods are synchronized on the instance, so calls from different threads run
 * one at a time. Worlds hold levels through level_world_map, whose level_order gives each world's
 * play order, and deleting a level or a world also deletes its mapping rows. The schema is at
 * version 26, and an upgrade wipes and rebuilds all four tables.
 */
package com.bratatia.ninjabees.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class LevelDatabase extends SQLiteOpenHelper {
    private static final String tag;
    /**
     * Shared connection, opened by getWritableDatabase in the constructor and closed only in
     * finalize.
     */
    final SQLiteDatabase database;

    static {
        tag = LevelDatabase.class.getName();
    }

    public LevelDatabase(final Context context) {
        super(context, "ninjaBees.db", null, 26);
        // Opening here runs onCreate on a fresh install, or onUpgrade when the stored version is
        // older than 26.
        this.database = this.getWritableDatabase();
    }

    /**
     * Returns null when no world has that name; when several rows match, the first row's guid is
     * used.
     */
    private synchronized String findWorldGuid(final String name) {
        final String[] selectionArgs = {
            name
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT guid FROM worlds WHERE name=?", selectionArgs);
        try {
            String guid = null;
            if(rawQuery.moveToFirst()) {
                guid = rawQuery.getString(rawQuery.getColumnIndex("guid"));
            }
            return guid;
        } finally {
            rawQuery.close();
        }
    }

    private synchronized LevelGroup loadWorld(final String guid) {
        final String[] selectionArgs = {
            guid
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT * FROM worlds WHERE guid=?", selectionArgs);
        try {
            // The result of the move is ignored, so the guid must already exist; findWorld checks
            // this first.
            rawQuery.moveToFirst();
            return new LevelGroup(guid, rawQuery.getString(rawQuery.getColumnIndex("name")), rawQuery.getString(rawQuery.getColumnIndex("description")));
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Not synchronized itself; its only caller, addLevelToWorld, already holds the lock.
     */
    private int getMaxLevelOrder(final String worldGuid) {
        final String[] selectionArgs = {
            worldGuid
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT MAX(level_order) FROM level_world_map WHERE world_guid=?", selectionArgs);
        try {
            rawQuery.moveToFirst();
            // MAX returns one row even when the world has no mappings.
            return rawQuery.getInt(0);
        } finally {
            rawQuery.close();
        }
    }

    private synchronized int countLevels(final String worldGuid) {
        final String[] selectionArgs = {
            worldGuid
        };
        // Counts level rows mapped to the world; a mapping row whose level has no row in levels is
        // not counted.
        final Cursor rawQuery = this.database.rawQuery("SELECT count(guid) FROM levels WHERE guid IN (SELECT level_guid FROM level_world_map WHERE world_guid=?)", selectionArgs);
        try {
            rawQuery.moveToFirst();
            return rawQuery.getInt(0);
        } finally {
            rawQuery.close();
        }
    }

    private synchronized int countUnlockedLevels(final String worldGuid) {
        final String[] selectionArgs = {
            worldGuid
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT count(guid) FROM levels WHERE guid IN (SELECT level_guid FROM level_world_map WHERE world_guid=?) AND locked = 0", selectionArgs);
        try {
            rawQuery.moveToFirst();
            return rawQuery.getInt(0);
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Overwrites every field except guid and returns the number of rows changed, which is 0 when
     * the guid is not stored.
     */
    public final synchronized int updateLevel(final Level level) {
        final ContentValues values = new ContentValues();
        values.put("xml", level.xml);
        values.put("high_score", level.highScore);
        values.put("achievements", level.achievements);
        // The boolean is stored in an integer column and read back by findLevel as true when it is
        // non-zero.
        values.put("locked", level.locked);
        return this.database.update("levels", values, "guid=?", new String[] {
            level.guid
        });
    }

    public final synchronized long insertWorld(final LevelGroup levelGroup) {
        final ContentValues values = new ContentValues();
        values.put("guid", levelGroup.guid);
        values.put("name", levelGroup.name);
        values.put("description", levelGroup.description);
        // insert returns the new row id, or -1 when it fails, for example when the guid already
        // exists.
        return this.database.insert("worlds", null, values);
    }

    public final synchronized Level findLevel(final String guid) {
        final String[] selectionArgs = {
            guid
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT * FROM levels WHERE guid=?", selectionArgs);
        try {
            // No row means the guid is unknown, and the caller gets null.
            if(!rawQuery.moveToFirst()) {
                return null;
            }
            return new Level(guid, rawQuery.getString(rawQuery.getColumnIndex("xml")), rawQuery.getLong(rawQuery.getColumnIndex("high_score")), rawQuery.getInt(rawQuery.getColumnIndex("achievements")), rawQuery.getInt(rawQuery.getColumnIndex("locked")) != 0);
        } finally {
            rawQuery.close();
        }
    }
    
    public final synchronized boolean hasRegisteredLevel(final String guid, final String hash) {
        final String[] selectionArgs = {
            guid, hash
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT * FROM registered_levels WHERE guid=? AND hash=? LIMIT 1", selectionArgs);
        try {
            // Only the row count matters; the composite key allows at most one row per (guid,
            // hash) pair.
            return rawQuery.getCount() > 0;
        } finally {
            rawQuery.close();
        }
    }

    public final synchronized long insertLevel(final Level level) {
        final ContentValues values = new ContentValues();
        values.put("guid", level.guid);
        values.put("xml", level.xml);
        values.put("high_score", level.highScore);
        values.put("achievements", level.achievements);
        values.put("locked", level.locked);
        return this.database.insert("levels", null, values);
    }

    /**
     * A repeated (guid, hash) pair violates the primary key, so insert returns -1 and the table is
     * unchanged.
     */
    public final synchronized long insertRegisteredLevel(final String guid, final String hash) {
        final ContentValues values = new ContentValues();
        values.put("guid", guid);
        values.put("hash", hash);
        return this.database.insert("registered_levels", null, values);
    }

    public final synchronized boolean levelExists(final String guid) {
        final String[] selectionArgs = {
            guid
        };
        final Cursor rawQuery = this.database.rawQuery("SELECT guid FROM levels WHERE guid=? LIMIT 1", selectionArgs);
        try {
            boolean exists = false;
            if(rawQuery.getCount() > 0) {
                exists = true;
            }
            return exists;
        } finally {
            rawQuery.close();
        }
    }

    public final synchronized int unlockLevel(final String guid) {
        final ContentValues values = new ContentValues();
        values.put("locked", 0);
        return this.database.update("levels", values, "guid=?", new String[] {
            guid
        });
    }

    public final synchronized boolean addLevelToWorld(final String levelGuid, final String worldGuid) {
        // New levels are appended after the current last level of the world
        final int order = this.getMaxLevelOrder(worldGuid) + 1;
        final ContentValues values = new ContentValues();
        values.put("level_guid", levelGuid);
        values.put("world_guid", worldGuid);
        values.put("level_order", order);
        // False when the insert fails, which includes adding a level that is already mapped to the
        // same world.
        return this.database.insert("level_world_map", null, values) >= 0L;
    }

    public final synchronized ArrayList<Level> queryLevelsInWorld(final String worldGuid) {
        final ArrayList<Level> list = new ArrayList<Level>();
        final String[] selectionArgs = {
            worldGuid
        };
        // The join keeps only levels mapped to this world and sorts them by level_order.
        final Cursor rawQuery = this.database.rawQuery("SELECT levels.guid, levels.xml, levels.high_score, levels.achievements, levels.locked, level_world_map.level_order FROM levels, level_world_map WHERE levels.guid = level_world_map.level_guid AND level_world_map.world_guid=? ORDER BY level_world_map.level_order", selectionArgs);
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            rawQuery.moveToFirst();
            while(!rawQuery.isAfterLast()) {
                list.add(new Level(rawQuery.getString(rawQuery.getColumnIndex("guid")), rawQuery.getString(rawQuery.getColumnIndex("xml")), rawQuery.getLong(rawQuery.getColumnIndex("high_score")), rawQuery.getInt(rawQuery.getColumnIndex("achievements")), rawQuery.getInt(rawQuery.getColumnIndex("locked")) != 0));
                rawQuery.moveToNext();
            }
            return list;
        } finally {
            rawQuery.close();
        }
    }

    public final synchronized LevelGroup findWorld(final String name) {
        LevelGroup loadWorld = null;
        // Returns null when no world has this name.
        if(this.findWorldGuid(name) != null) {
            loadWorld = this.loadWorld(this.findWorldGuid(name));
        }
        return loadWorld;
    }

    public final synchronized WorldStats getWorldStats(final String worldGuid) {
        // The total and unlocked counts come from two separate queries, both run while the same
        // lock is held.
        return new WorldStats(worldGuid, this.countLevels(worldGuid), this.countUnlockedLevels(worldGuid));
    }

    @Override
    public void finalize() {
        if(this.database != null && this.database.isOpen()) {
            this.database.close();
        }
    }

    /**
     * Removes the level itself and its place in every world it was mapped to.
     */
    public final synchronized void deleteLevel(final String guid) {
        final String[] args = {
            guid
        };
        this.database.delete("levels", "guid=?", args);
        this.database.delete("level_world_map", "level_guid=?", args);
    }

    /**
     * Removes the world and its mappings, but the level rows themselves stay in levels.
     */
    public final synchronized void deleteWorld(final String guid) {
        final String[] args = {
            guid
        };
        this.database.delete("worlds", "guid=?", args);
        this.database.delete("level_world_map", "world_guid=?", args);
    }

    @Override
    public synchronized void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // levels and worlds are keyed by guid, registered_levels by (guid, hash), and
        // level_world_map by (level_guid, world_guid), so a level appears at most once in each
        // world.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS levels (guid TEXT NOT NULL PRIMARY KEY, xml TEXT,high_score INTEGER,achievements INTEGER, locked INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS registered_levels (guid TEXT NOT NULL, hash TEXT NOT NULL, PRIMARY KEY(guid, hash))");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS worlds (guid TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, description TEXT NOT NULL)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS level_world_map (level_guid TEXT NOT NULL, world_guid TEXT NOT NULL, level_order INTEGER,  PRIMARY KEY(level_guid, world_guid))");
    }

    @Override
    public synchronized void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // An upgrade discards all stored levels, progress, worlds and registrations before the
        // tables are recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS levels");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS level_world_map");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS registered_levels");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS worlds");
        this.onCreate(sqLiteDatabase);
    }
}
