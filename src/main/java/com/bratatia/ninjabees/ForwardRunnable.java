/*
 * Calls onShow on the handler owner's listener when one is set, otherwise does nothing.
 */
package com.bratatia.ninjabees;

final class ForwardRunnable implements Runnable {
	final ItemSelectHandler handler;

	ForwardRunnable(ItemSelectHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.owner.listener != null)
			handler.owner.listener.onShow();

	};
}
