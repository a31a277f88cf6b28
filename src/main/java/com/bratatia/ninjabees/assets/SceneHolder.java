package com.bratatia.ninjabees.assets;

import com.bratatia.ninjabees.GameScene;

/**
 * Holds the game scene that was set up last.
 */
public final class SceneHolder {
    public static GameScene scene;

    public static void set(GameScene gameScene) {
        scene = gameScene;
    }
}
