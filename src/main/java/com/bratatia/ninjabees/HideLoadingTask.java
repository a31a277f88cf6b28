/*
 * Runnable that hides the level browser's loading popup when it runs.
 */
package com.bratatia.ninjabees;

final class HideLoadingTask implements Runnable {
	final LevelBrowserScene owner;

	HideLoadingTask(LevelBrowserScene owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.hideLoadingPopup();
	}
}
