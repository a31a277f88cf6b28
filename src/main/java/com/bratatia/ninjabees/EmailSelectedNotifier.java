/*
 * Runnable that EmailClickListener passes to slideOut. It calls onEmailSelected on the share
 * menu's listener, if one is set.
 */
package com.bratatia.ninjabees;

final class EmailSelectedNotifier implements Runnable {

	final EmailClickListener owner;

	EmailSelectedNotifier(EmailClickListener emailClickListener) {
		this.owner = emailClickListener;
	}

	@Override
	public final void run() {
		if (owner.owner.listener != null) {
			owner.owner.listener.onEmailSelected();
		}
	}
}
