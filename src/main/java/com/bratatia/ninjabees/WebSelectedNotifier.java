/*
 * Runnable that WebClickListener passes to slideOut. It calls onWebSelected on the share menu's
 * listener when one is set.
 */
package com.bratatia.ninjabees;

final class WebSelectedNotifier implements Runnable {

	final WebClickListener owner;

	WebSelectedNotifier(WebClickListener webClickListener) {
		this.owner = webClickListener;
	}

	@Override
	public final void run() {
		if (owner.owner.listener != null) {
			owner.owner.listener.onWebSelected();
		}
	}
}
