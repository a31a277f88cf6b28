/*
 * Runnable built by SoundClickListener for the dialog's slide-out. It calls onSelected on the
 * dialog's listener and skips a null listener.
 */
package com.bratatia.ninjabees;

final class SelectionNotifier implements Runnable {

	final SoundClickListener owner;

	SelectionNotifier(SoundClickListener soundClickListener) {
		this.owner = soundClickListener;
	}

	@Override
	public final void run() {
		if (owner.owner.listener != null) {
			owner.owner.listener.onSelected();
		}
	}
}
