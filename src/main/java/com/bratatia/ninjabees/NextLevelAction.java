/*
 * Pages forward unless already on the last page: clears the levels, increments currentPage,
 * updates the label and repopulates.
 */
package com.bratatia.ninjabees;

final class NextLevelAction implements org.andengine.c.e.e {
	final LevelBrowserScene owner;

	NextLevelAction(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		if ((owner.currentPage < owner.pageCount - 1)) {
			LevelBrowserScene.clearLevels(owner);
			owner.currentPage++;
			owner.updatePageLabel();
			LevelBrowserScene.populateLevels(owner);
		}
	}
}
