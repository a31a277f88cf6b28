/*
 * Reports a registration outcome: the name on success, nothing on failure.
 */
package com.bratatia.ninjabees.agents;

public interface RegistrationCallback {

	public void onSuccess(String  name);

	public void onFailure();
}
