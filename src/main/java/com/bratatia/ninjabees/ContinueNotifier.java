/*
 * Runnable that calls onDismiss on the owning click listener's menu listener, and skips the call
 * when no listener is set.
 */
package com.bratatia.ninjabees;

final class ContinueNotifier implements Runnable {

	final MenuClickListener owner;

	ContinueNotifier(MenuClickListener menuClickListener) {
		this.owner = menuClickListener;
	}

	@Override
	public final void run() {
		if (owner.menu.listener != null) {
			owner.menu.listener.onDismiss();
		}
	}
}
