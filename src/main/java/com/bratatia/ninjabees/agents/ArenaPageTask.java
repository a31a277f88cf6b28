/*
 * Runs an arena page request off the main thread and turns the JSON reply into a FetchLevelsResult
 * for the listener.
 */
package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.bratatia.ninjabees.agents.gson.FetchLevelsResult;

final class ArenaPageTask extends AsyncTask{ 
	final ArenaPageAgent agent;

	private final ArenaPageListener listener;
	private String result = null;

	public ArenaPageTask(ArenaPageAgent agent, ArenaPageListener listener) {
		this.agent = agent;
		this.listener = listener;
	}
	
	// Performs the request in the background.
	private Boolean fetch() {
		Boolean success = false;
		try {
			// An exception from fetchPage leaves result null, which onPostExecute then reports as
			// a failure.
			result = ArenaPageAgent.fetchPage(agent.command, agent.page, agent.count);
			success = true;
		} catch (Exception e) {
			Log.e(ArenaPageAgent.TAG, "Caught an exception fetching xml data.", e);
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
			// A null result makes Gson return null, so the success check throws and falls through
			// to onFailure; only success equal to 1 reaches onSuccess.
			FetchLevelsResult fetchResult = new Gson().fromJson(result, FetchLevelsResult.class);
			if (fetchResult.success == 1) {
				// Success
				listener.onSuccess(fetchResult);
				return;
			}
		} catch (Exception e) {
			Log.e(ArenaPageAgent.TAG, "Caught Exception parsing registration result", e);
		}
		listener.onFailure();
	}
}
