/*
 * Shows a dialog asking the player for a username, and wraps the caller's listener in
 * UsernameInputListener.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.RegistrationListener;

final class UsernamePromptRunnable implements Runnable {
	final NinjaBeesActivity activity;
	private final RegistrationListener listener;
	UsernamePromptRunnable(NinjaBeesActivity activity, RegistrationListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
	@Override
	public void run() {
		// The activity is passed twice: once as the owner and once as the dialog's second
		// argument.
		RegistrationDialog usernameDialog = new RegistrationDialog(activity, activity, "Ninja Bees", "Please select a username.", new UsernameInputListener(this, listener));
		usernameDialog.show();
	}
}
