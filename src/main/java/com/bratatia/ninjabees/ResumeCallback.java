package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.ChangeListener;

/**
 * Repository listener that rebuilds the level grid on a change, but only while the scene is
 * active.
 */
final class ResumeCallback implements ChangeListener {
	final LevelSelectScene3 owner;
	ResumeCallback(LevelSelectScene3 owner) {
		this.owner = owner;
	}
	@Override
	public void onChanged() {
        if(owner.active) {
	        // The rebuild is passed to owner.a_ as a RefreshRunnable2.
	        owner.a_(new RefreshRunnable2(this));
        }
	}
}
