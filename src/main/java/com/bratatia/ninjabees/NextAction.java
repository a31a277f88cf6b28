/*
 * Runs when animateOut ends. Calls the scene listener's onNext, and skips it when no listener is
 * set.
 */
package com.bratatia.ninjabees;

final class NextAction implements Runnable {
	final NextClickListener clickListener;

	NextAction(NextClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		if (clickListener.owner.listener != null) {
			clickListener.owner.listener.onNext();
		}
	}
}
