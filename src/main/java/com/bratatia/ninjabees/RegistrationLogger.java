package com.bratatia.ninjabees;

import android.util.Log;

import com.bratatia.ninjabees.agents.DeviceRegistrationListener;

/**
 * Logs the device registration result under the activity's tag: info level on success and warning
 * level on failure.
 */
final class RegistrationLogger implements DeviceRegistrationListener {
	final NinjaBeesActivity activity;
	RegistrationLogger(NinjaBeesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Log.i(NinjaBeesActivity.TAG, "Device registration success");
	}

	@Override
	public void onFailure() {
		Log.w(NinjaBeesActivity.TAG, "Device registration failed");
	}
}
