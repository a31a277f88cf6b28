package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

/**
 * On each store change, reloads the Arena world's levels into the installed-levels list.
 */
final class SharedLevelsUpdater implements ChangeListener {
    final NinjaBeesActivity activity;

    SharedLevelsUpdater(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        activity.arenaLevels = activity.gameManager.levelRepository.getLevels(activity.arenaWorld.guid);
        activity.sharedScene.setLevels(activity.arenaLevels);
    }
}
