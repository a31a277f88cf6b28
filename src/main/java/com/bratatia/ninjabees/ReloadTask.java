/*
 * When run, repopulates the browser's levels through LevelBrowserScene.populateLevels.
 */
package com.bratatia.ninjabees;

final class ReloadTask implements Runnable {
	final ReloadCallback owner;

	ReloadTask(ReloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LevelBrowserScene.populateLevels(owner.owner);
	}
}
