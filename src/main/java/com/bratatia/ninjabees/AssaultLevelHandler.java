package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

/**
 * Plays the chosen Ninja Assault level; leaving the game returns to the assault list.
 */
final class AssaultLevelHandler implements LevelSelectedListener {
    final NinjaBeesActivity activity;

    AssaultLevelHandler(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLevelSelected(Level level) {
        activity.gameScene.parentScene = activity.assaultScene;
        activity.gameScene.setLevel(level, new WorldNavigator(activity, activity.ninjaAssaultWorld, activity.assaultScene));
        activity.loadScene(activity.gameScene);
    }
}
