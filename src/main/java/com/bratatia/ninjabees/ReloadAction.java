/*
 * Runs when animateOut ends. Calls the scene listener's onReload, and skips it when no listener is
 * set.
 */
package com.bratatia.ninjabees;

final class ReloadAction implements Runnable {
	final ReloadClickListener clickListener;

	ReloadAction(ReloadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		if (clickListener.owner.listener != null) {
			clickListener.owner.listener.onReload();
		}
	}
}
