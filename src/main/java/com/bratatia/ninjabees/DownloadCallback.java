/*
 * Turns the outcome of sharing a level into what the user sees. Success and an earlier share both
 * compose the e-mail. A failed upload, a failed login or a level without an enemy each show a
 * message instead.
 */
package com.bratatia.ninjabees;

import android.content.Intent;
import android.util.Log;

import com.bratatia.ninjabees.storage.Level;

/**
 * E-mail sharing: once the level is on the website (uploaded now or before), an e-mail with the
 * link to its page is composed.
 */
final class DownloadCallback implements LoadListener {
	final NinjaBeesActivity activity;
	private final Level level;
	DownloadCallback(NinjaBeesActivity activity, Level level) {
		this.activity = activity;
		this.level = level;
	}

	private void mailLevel() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "A new level in Ninja Bees");
		// The link names the level by its XML hash, so it is the same whether the level was
		// uploaded now or before.
		intent.putExtra(Intent.EXTRA_TEXT, "Checkout my new level - install, play and vote for it: "
				+ "http://levelshare.example/search.php?search=showLevel&hash=" + level.getXmlHash());
		activity.startActivity(Intent.createChooser(intent, "Send level"));
	}

	@Override
	public void onSuccess() {
		mailLevel();
	}

	@Override
	public void onError(Exception e) {
		// The exception goes only to the log; the user sees a general message.
		Log.w(NinjaBeesActivity.TAG, "Caught an exception while trying to register level.", e);
		activity.showMessage("Failed", "Failed to share level - please ensure you have a working internet connection.");
	}

	@Override
	public void onLoginFailed() {
		activity.showMessage("Failed", "Login or Registration failed, please try again.");
	}

	@Override
	public void onAlreadyShared() {
		mailLevel();
	}

	@Override
	public void onInvalidLevel() {
		activity.showMessage("Unable to share level", "Each level must contain at least one enemy. Please fix and try again..");
	}
}
