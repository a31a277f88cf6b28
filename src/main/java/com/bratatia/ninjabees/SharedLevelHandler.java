package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

/**
 * Installed arena levels: BROWSE opens the online arena, a level is played (returning to the
 * list) or deleted from the store.
 */
final class SharedLevelHandler implements LevelListener {
    final NinjaBeesActivity activity;

    SharedLevelHandler(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        activity.loadScene(activity.arenaScene);
    }

    @Override
    public final void onLevelSelected(Level level) {
        activity.gameScene.parentScene = activity.sharedScene;
        activity.gameScene.setLevel(level, new WorldNavigator(activity, activity.arenaWorld, activity.sharedScene));
        activity.loadScene(activity.gameScene);
    }

    @Override
    public final void onLevelDeleted(Level level) {
        activity.gameManager.levelRepository.deleteLevel(level.guid);
    }
}
