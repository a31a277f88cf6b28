package com.bratatia.ninjabees;

/**
 * Calls onDismiss on callback.scene's listener, skipped when that listener is null.
 */
final class OpenScenesRunnable implements Runnable {
	final ItemSelectCallback callback;

	OpenScenesRunnable(ItemSelectCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback.scene.listener != null)
			callback.scene.listener.onDismiss();
	}
}
