/*
 * Matches the world picked in world selection against the activity's three worlds and loads the
 * scene that belongs to it.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.LevelGroup;

/**
 * Opens the level list of the chosen world.
 */
final class WorldSelectHandler implements WorldSelectListener {
    final NinjaBeesActivity activity;

    WorldSelectHandler(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWorldSelected(LevelGroup world) {
        // Worlds are compared by reference (==), so only the activity's own LevelGroup objects
        // match. Any other world, or null, loads no scene.
        if (world == activity.ninjaAssaultWorld) {
            activity.loadScene(activity.assaultScene);
        } else if (world == activity.dojoWorld) {
            activity.loadScene(activity.dojoScene);
        } else if (world == activity.arenaWorld) {
            activity.loadScene(activity.sharedScene);
        }
    }
}
