package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.RegistrationListener;
import com.bratatia.ninjabees.storage.Level;

/**
 * Handles the login result before a share. An error reports a login failure, and a success either
 * reports the level as already shared or starts the image upload task.
 */
final class LoginCallback implements RegistrationListener {
	final NinjaBeesActivity activity;
	private final LoadListener loadListener;
	private final Level level;
	LoginCallback(NinjaBeesActivity activity, LoadListener loadListener, Level level) {
		this.activity = activity;
		this.loadListener = loadListener;
		this.level = level;
	}
	@Override
	public void onFailure() {
		// Nothing to do here.
	}

	@Override
	public void onError(String message) {
		loadListener.onLoginFailed();
	}

	@Override
	public void onSuccess(String username) {
		// A level that is already registered skips the upload, and the listener decides what
		// happens next.
		if(activity.gameManager.levelRepository.isRegistered(level)) {
			loadListener.onAlreadyShared();
		}
		else {
			activity.runTask(new ImageUploadRunnable(this, level, loadListener));
		}
	}
}
