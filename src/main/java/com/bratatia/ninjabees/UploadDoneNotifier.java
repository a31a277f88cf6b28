package com.bratatia.ninjabees;

/**
 * Reports a finished upload to the share listener.
 */
final class UploadDoneNotifier implements Runnable {
	private final LoadListener loadListener;
	UploadDoneNotifier(LoadListener loadListener) {
		this.loadListener = loadListener;
	}

	@Override
	public void run() {
		loadListener.onSuccess();
	}
}
