/*
 * Fetches a level in the background and, on the main thread, pulls the data field out of the JSON
 * reply for the listener.
 */
package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asynchronous Task for fetching a level.
 */
final class LevelFetchTask extends AsyncTask{ 
	final LevelFetchAgent agent;

	private String result = null;
	private final LevelFetchListener listener;

	public LevelFetchTask(LevelFetchAgent agent, LevelFetchListener listener) {
		this.agent = agent;
		this.listener = listener;
	}
	
	// Performs the request in the background.
	private Boolean fetch() {
		Boolean success = false;
		try {
			result = LevelFetchAgent.fetchLevel(agent.hash);
			success = true;
		} catch (Exception e) {
			Log.e(LevelFetchAgent.TAG, "Caught an exception fetching data.", e);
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
			// The reply is wrapped in brackets so a single object parses as an array, and exactly
			// one element is required. getString throws if name, description or data is absent, so
			// all three must be present though only data is passed on; a null reply becomes [null]
			// and fails at getJSONObject.
			JSONArray input = new JSONArray("[" + result + "]");
			if ((input.length() == 1)) {
				// Success
				JSONObject obj = input.getJSONObject(0);
				String name = obj.getString("name");
				String description = obj.getString("description");
				String data = obj.getString("data");
				listener.onSuccess(data);
				return;
			}
		} catch (Exception ex) {
			Log.e(LevelFetchAgent.TAG, "Caught Exception parsing registration result", ex);
		}

		listener.onFailure();
	}
}
