package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads a level off the UI thread: doInBackground stores the server's raw reply from
 * registerLevel, then onPostExecute parses it and calls the callback once, with onSuccess or
 * onFailure.
 */
final class RemoteRegistrationTask extends AsyncTask {
	private final RegistrationCallback listener;
	final LevelRegistrationAgent client;
	private String response = null;
	private HashMap<String, String> params = new HashMap<String, String>();

	public RemoteRegistrationTask(LevelRegistrationAgent remoteLevelFetcher, RegistrationCallback registrationCallback) {
		this.client = remoteLevelFetcher;
		this.listener = registrationCallback;
	}

	private Boolean fetchXml() {
		try {

			response = LevelRegistrationAgent.registerLevel(client.userGuid, client.hash, client.name, client.xml,
					client.description, client.image);
			return true;

		} catch (Exception e) {
			Log.e("RemoteDataFetcher", "Caught an exception fetching xml data.", e);
			return false;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchXml();
	}

	@Override
	protected final void onPostExecute(Object result) {

		try {
			// Same bracket wrapping as the user task: the one reply object becomes a one-element
			// array, and a null reply ends in the catch and onFailure.
			JSONArray jArray = new JSONArray("[" + response + "]");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				if (json_data.optString("exception").length() > 0) {
					Log.w(LevelRegistrationAgent.TAG, "JSON exception: " + json_data.getString("exception"));
				}

				// Success needs both success equal to 1 and the reply's hash string equal to
				// client.name; any other reply, or a missing key that throws, falls through to
				// onFailure.
				if (json_data.getInt("success") == 1 && json_data.getString("hash").equals(client.name)) {

					listener.onSuccess(client.name);

					return;

				}
			}
		} catch (Exception e) {
			Log.e(LevelRegistrationAgent.TAG, "Caught Exception parsing registration result", e);
		}

		listener.onFailure();

	}
}
