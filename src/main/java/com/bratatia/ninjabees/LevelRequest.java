/*
 * Holds, in final fields, an arena scene, a remote level's data and a tile; the constructor's
 * callback argument is stored as sprite.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;

import org.andengine.c.d.a;

final class LevelRequest {
    final ArenaBrowserScene arena;
    final RemoteLevelData level;
    final a sprite;

    public LevelRequest(ArenaBrowserScene arena, RemoteLevelData levelData, a callback) {
        this.arena = arena;
        this.level = levelData;
        this.sprite = callback;
    }

}
