/*
 * Passes the browser's pendingLoad level to navigator.onLevelDeleted, reaching the browser through
 * the confirm listener and the dialog.
 */
package com.bratatia.ninjabees;

final class DeleteLevelTask implements Runnable {
	final DeleteConfirmListener owner;

	DeleteLevelTask(DeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.owner.browser.navigator.onLevelDeleted(owner.owner.owner.browser.pendingLoad.level);
	}
}
