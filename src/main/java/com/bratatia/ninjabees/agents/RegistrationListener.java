package com.bratatia.ninjabees.agents;

public interface RegistrationListener {

	/**
	 * When the registration completes successfully.
	 * 
	 * @param name
	 */
	public void onSuccess(String name);

	/**
	 * When the registration fails.
	 * 
	 * @param message
	 *            The reason for the failure
	 */
	public void onError(String message);

	public void onFailure();
}
