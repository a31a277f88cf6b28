/*
 * Posts the agent's device fields in the background and, back on the main thread, checks the JSON
 * reply for a success flag before calling the listener.
 */
package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;

/**
 * DeviceRegistrationTask is an asynchronous task for posting data to the
 * server and parsing the result.
 * 
 */
final class DeviceRegistrationTask extends AsyncTask {
	final DeviceRegistrationAgent agent;

	private final DeviceRegistrationListener listener;
	private String result = null;

	public DeviceRegistrationTask(DeviceRegistrationAgent agent,
			DeviceRegistrationListener listener) {
		this.agent = agent;
		this.listener = listener;
	}

	// Performs the request in the background.
	private Boolean fetch() {
		Boolean success = false;
		try {
			result = DeviceRegistrationAgent.registerDevice(agent.androidId,
					agent.appVersion, agent.deviceModel,
					agent.deviceManufacturer, agent.deviceOsVersion,
					agent.deviceCountryCode, agent.deviceLanguage,
					agent.deviceId, agent.carrierName,
					agent.carrierCountryCode, agent.mobileCountryCode,
					agent.mobileNetworkCode, agent.serialId, agent.userId,
					agent.sha2DeviceId);
			success = true;
		} catch (Exception e) {
			Log.e(DeviceRegistrationAgent.TAG,
					"Caught an exception fetching xml data.", e);
		}
		return success;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return fetch();
	}

	@Override
	protected final void onPostExecute(Object args) {
		/*
		 * Check the success status and send notification to the listener.
		 */
		try {
			// Wrapping the reply in brackets lets one bare JSON object parse as a one-element
			// array. An empty reply gives [] and a null reply gives [null], whose getJSONObject
			// throws; both end in onFailure. A reply such as {"success":1} leads to onSuccess,
			// while a missing success key throws and also fails.
			JSONArray input = new JSONArray("[" + result + "]");
			if ((input.length() > 0)
					&& (input.getJSONObject(0).getInt("success") == 1)) {
				// Success
				listener.onSuccess();
				return;
			}
		} catch (Exception ex) {
			Log.e(DeviceRegistrationAgent.TAG,
					"Caught Exception parsing device registration result", ex);
		}

		listener.onFailure();
	}
}
