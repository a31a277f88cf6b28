package com.bratatia.ninjabees;

import android.util.Log;

/**
 * Reports the share outcome to the player through a message for each case; an error is also logged
 * as a warning.
 */
final class ShareResultCallback implements LoadListener {
	final NinjaBeesActivity activity;
	ShareResultCallback(NinjaBeesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.showMessage("Level shared", "Level successfully shared on the Ninja Bees website.");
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
		// Here an already shared level only gets a message, with no new post.
		activity.showMessage("Already shared", "Level already shared on the Ninja Bees website.");
	}

	@Override
	public void onInvalidLevel() {
		activity.showMessage("Unable to share level", "Each level must contain at least one enemy. Please fix and try again..");
	}
}
