package com.bratatia.ninjabees;

/**
 * Forces the owning scene to rebuild its grid, even when needsLayout was already false.
 */
final class RefreshRunnable2 implements Runnable {
	final ResumeCallback callback;
	RefreshRunnable2(ResumeCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.owner.needsLayout = true;
		callback.owner.refreshLayout();
	}
}
