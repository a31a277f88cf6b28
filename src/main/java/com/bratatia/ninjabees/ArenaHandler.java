package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;
import com.bratatia.ninjabees.storage.Level;

import java.util.UUID;

/**
 * Try: plays a remote level without installing it; the game returns to the online arena, which
 * keeps its page.
 */
final class ArenaHandler implements LevelDataCallback {
    final NinjaBeesActivity activity;

    ArenaHandler(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLevelReceived(RemoteLevelData level) {
        Level lvl = new Level(UUID.randomUUID().toString(), level.data, 0, 0, false);
        activity.arenaScene.requestSkipNextUpdate();
        activity.gameScene.parentScene = activity.arenaScene;
        activity.gameScene.setLevel(lvl, new WorldNavigator(activity, activity.arenaWorld, activity.arenaScene));
        activity.loadScene(activity.gameScene);
    }
}
