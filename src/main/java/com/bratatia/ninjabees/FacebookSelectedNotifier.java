/*
 * Runnable that FacebookClickListener hands to slideOut. It calls onFacebookSelected on the share
 * menu's listener and does nothing when no listener is set.
 */
package com.bratatia.ninjabees;

final class FacebookSelectedNotifier implements Runnable {

	final FacebookClickListener owner;

	FacebookSelectedNotifier(FacebookClickListener facebookClickListener) {
		this.owner = facebookClickListener;
	}

	@Override
	public final void run() {
		if (owner.owner.listener != null) {
			owner.owner.listener.onFacebookSelected();
		}
	}
}
