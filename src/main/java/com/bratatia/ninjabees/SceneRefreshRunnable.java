/*
 * A Runnable whose only action is dismissing the arena browser scene's dialog.
 */
package com.bratatia.ninjabees;

final class SceneRefreshRunnable implements Runnable {
	final ArenaBrowserScene screen;
	SceneRefreshRunnable(ArenaBrowserScene screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.dismissDialog();
	}
}
