/*
 * Handles the outcome of fetching a level for AddLevelActivity. Failure logs the level name and
 * shows a retry message; success stores the returned webId.
 */
package com.bratatia.ninjabees;

import android.util.Log;

import com.bratatia.ninjabees.agents.LevelFetchListener;
import com.bratatia.ninjabees.storage.LevelGroup;

final class LevelInstallCallback implements LevelFetchListener {
    final AddLevelActivity activity;
    private final String levelName;

    LevelInstallCallback(AddLevelActivity activity, String levelName) {
        this.activity = activity;
        this.levelName = levelName;
    }

    @Override
    public void onFailure() {
        Log.w(AddLevelActivity.TAG, " An error occurred installing new level: " + levelName);

        activity.showMessage("Ninja Bees", "An error occurred installing new level. Please try again.");
    }

    @Override
    public void onSuccess(String webId) {
        // Successful installs always go into the world named "Arena - Shared Levels", followed by
        // a confirmation message.
        final LevelGroup world = activity.levelDatabase.getWorld("Arena - Shared Levels");
        activity.addLevel(world, webId);

        activity.showMessage("Ninja Bees", "New level successfully installed.");
    }
}
