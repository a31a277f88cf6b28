package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

/**
 * On each store change, marks the online arena's page for a rebuild.
 */
final class ArenaLevelsUpdater implements ChangeListener {
    final NinjaBeesActivity activity;

    ArenaLevelsUpdater(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        activity.arenaScene.requestRebuild();
    }
}
