package com.bratatia.ninjabees;

import android.util.Log;

import com.bratatia.ninjabees.storage.Level;

/**
 * Share flow for one level: once loading succeeds, or the level is already registered, it logs in
 * to Facebook and posts the level's links. Errors, login failures and invalid levels each show a
 * message.
 */
final class ShareLevelCallback implements LoadListener {
	final NinjaBeesActivity activity;
	private final Level level;
	ShareLevelCallback(NinjaBeesActivity activity, Level level) {
		this.activity = activity;
		this.level = level;
	}

 	private void shareLevel() {
 		// ShareUrlAction builds the links from this level's XML hash after login.
 		activity.loginFacebook(new ShareUrlAction(this, level));
 	}
	
	@Override
	public void onSuccess() {
 		shareLevel();
	}

	@Override
	public void onError(Exception e) {
		Log.w(NinjaBeesActivity.TAG, "Caught an exception while trying to register level.", e);
		activity.showMessage("Failed", "Failed to share level - please ensure you have a working internet connection.");
	}

	@Override
	public void onLoginFailed() {
		activity.showMessage("Failed", "Login or Registration failed, please try again.");
	}

	@Override
	public void onAlreadyShared() {
 		// An already registered level is still shared, just like a fresh upload.
 		shareLevel();
	}

	@Override
	public void onInvalidLevel() {
		activity.showMessage("Unable to share level", "Each level must contain at least one enemy. Please fix and try again..");
	}
}
