/*
 * Runs a user registration off the UI thread: doInBackground stores the server's raw reply in
 * response, then onPostExecute parses it on the UI thread and calls the listener once, with
 * onSuccess or onError.
 */
package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class RegistrationTask extends AsyncTask {
	private final RegistrationListener listener;
	final UserRegistrar registrar;
	private String response = null;
	private HashMap<String, String> params = new HashMap<String, String>();

	public RegistrationTask(UserRegistrar remoteLevelFetcher, RegistrationListener registrationCallback) {
		this.registrar = remoteLevelFetcher;
		this.listener = registrationCallback;
	}

	private Boolean fetchRegistration() {
		try {

			response = UserRegistrar.registerUser(registrar.name, registrar.guid);
			return true;

		} catch (Exception e) {
			Log.e(UserRegistrar.TAG, "Caught an exception fetching data.", e);
			return false;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchRegistration();
	}

	@Override
	protected final void onPostExecute(Object result) {

		String message = null;
		int errorId = 0;

		try {
			// The reply is a single JSON object, so wrapping it in brackets parses it as a
			// one-element array; a null reply yields [null], which getJSONObject rejects, so the
			// catch and the default message apply.
			JSONArray jArray = new JSONArray("[" + response + "]");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				if (json_data.optString("exception").length() > 0) {
					Log.w(UserRegistrar.TAG, "JSON exception: " + json_data.getString("exception"));
				}

				if (json_data.getInt("success") == 1) {

					listener.onSuccess(registrar.name);

					return;

				} else {
					if (json_data.has("message"))
						message = json_data.getString("message");
					if (json_data.has("error_id"))
						errorId = json_data.getInt("error_id");

				}
			}

		} catch (Exception e) {
			Log.e(UserRegistrar.TAG, "Caught Exception parsing registration result", e);
		}

		// Reached for a non-success reply or any parse failure; without a server message the user
		// gets a connectivity hint.
		if (message == null)
			message = "Please check your internet connection and try again.";

		listener.onError(message);

	}
}
