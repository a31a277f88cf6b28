package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.RegistrationListener;

final class UsernameInputListener implements com.bratatia.ninjabees.RegistrationListener {
	final UsernamePromptRunnable prompt;
	private final RegistrationListener listener;
	UsernameInputListener(UsernamePromptRunnable prompt, RegistrationListener listener) {
		this.prompt = prompt;
		this.listener = listener;
	}

	@Override
	public void onCancel() {
		listener.onFailure();
	}

	@Override
	public void onSuccess(String username) {
		final RegistrationListener listener = this.listener;
		// The name is saved before onSuccess runs; a cancelled dialog saves nothing and reports
		// failure.
		prompt.activity.gameManager.settings.setUserName(username);
		listener.onSuccess(username);
	}
}
