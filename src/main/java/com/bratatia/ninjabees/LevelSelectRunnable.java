/*
 * Starts a Dojo level: it makes the Dojo scene the game scene's parent, gives the game scene the
 * level with a LevelNavigator over dojoLevels, then loads it.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

final class LevelSelectRunnable implements Runnable {
    private final Level level;
    final LevelListCallback owner;

    LevelSelectRunnable(LevelListCallback callback, Level level) {
        this.owner = callback;
        this.level = level;
    }

    @Override
    public final void run() {
        this.owner.activity.gameScene.parentScene = this.owner.activity.dojoScene;
        this.owner.activity.gameScene.setLevel(this.level,
            new LevelNavigator(this));
        // The level and source are set before loadScene, so the scene already has them when it is
        // shown.
        this.owner.activity.loadScene(this.owner.activity.gameScene);
    }
}
