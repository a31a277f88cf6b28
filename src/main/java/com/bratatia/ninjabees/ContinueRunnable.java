/*
 * Returns to the Dojo by following the owner chain through the scene, WorldSelectionRunnable,
 * LevelNavigator, LevelSelectRunnable and LevelListCallback to the activity.
 */
package com.bratatia.ninjabees;

final class ContinueRunnable implements Runnable {
    final CongratulationsScene owner;

    ContinueRunnable(CongratulationsScene scene) {
        this.owner = scene;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.owner.owner.activity.loadScene(this.owner.owner.owner.owner.owner.activity.dojoScene);
    }
}
