/*
 * Runs when animateOut ends. Calls the scene listener's onSelect, and skips it when no listener is
 * set.
 */
package com.bratatia.ninjabees;

final class SelectAction implements Runnable {
	final SelectClickListener clickListener;

	SelectAction(SelectClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		if (clickListener.owner.listener != null) {
			clickListener.owner.listener.onSelect();
		}
	}
}
