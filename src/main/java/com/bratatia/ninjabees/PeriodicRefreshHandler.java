/*
 * Update handler that calls the browser's refreshLevels on every update while needsRefresh is
 * true. It never clears the flag itself.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class PeriodicRefreshHandler implements c {
	final LevelBrowserScene owner;

	PeriodicRefreshHandler(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		if (owner.needsRefresh) {
			owner.refreshLevels();
		}
	}

	@Override
	public final void reset() {
	}
}
