package com.bratatia.ninjabees.agents;

/**
 * DeviceRegistrationListener defines the methods that will be called on the
 * invoking object due to success or failure of processing outcome. Any object
 * that implements this interface must implement a callback handler for both
 * success/failure.
 * 
 */
public interface DeviceRegistrationListener {
	public void onSuccess();

	public void onFailure();
}
