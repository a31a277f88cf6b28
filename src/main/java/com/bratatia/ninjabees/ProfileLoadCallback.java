package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

/**
 * When the repository changes, reloads the dojo world's levels and hands them to the dojo scene.
 */
final class ProfileLoadCallback implements ChangeListener {
	final NinjaBeesActivity activity;
	ProfileLoadCallback(NinjaBeesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
    	activity.dojoLevels = activity.gameManager.levelRepository.getLevels(activity.dojoWorld.guid);
    	// setLevels stores the new list, and the grid shows it on its next rebuild.
    	activity.dojoScene.setLevels(activity.dojoLevels);
	}
}
