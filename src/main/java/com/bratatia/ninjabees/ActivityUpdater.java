/*
 * Change listener that, on each notification, reloads the levels of the activity's
 * ninjaAssaultWorld from the level repository, stores them on the activity and passes that list to
 * assaultScene.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

final class ActivityUpdater implements ChangeListener {
    final NinjaBeesActivity activity;

    ActivityUpdater(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        this.activity.ninjaAssaultLevels = this.activity.gameManager.levelRepository.getLevels(this.activity
                .ninjaAssaultWorld.guid);
        this.activity.assaultScene.setLevels(this.activity.ninjaAssaultLevels);
    }
}
