/*
 * Pages back unless already on page 0: clears the levels, decrements currentPage, updates the
 * label and repopulates, in that order.
 */
package com.bratatia.ninjabees;

final class PreviousLevelAction implements org.andengine.c.e.e {
	final LevelBrowserScene owner;

	PreviousLevelAction(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		if (owner.currentPage > 0) {
			LevelBrowserScene.clearLevels(owner);
			owner.currentPage--;
			owner.updatePageLabel();
			LevelBrowserScene.populateLevels(owner);
		}
	}
}
