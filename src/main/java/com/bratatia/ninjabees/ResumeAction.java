/*
 * Runs when animateOut ends. Calls the scene listener's onResume, and skips it when no listener is
 * set.
 */
package com.bratatia.ninjabees;

final class ResumeAction implements Runnable {
	final ResumeClickListener clickListener;

	ResumeAction(ResumeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		if (clickListener.owner.listener != null) {
			clickListener.owner.listener.onResume();
		}
	}
}
