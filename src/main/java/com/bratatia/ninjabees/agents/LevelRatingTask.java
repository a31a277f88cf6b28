/*
 * Sends a rating in the background and, on the main thread, reads the updated counts from the JSON
 * reply for the listener.
 */
package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.bratatia.ninjabees.agents.gson.RateLevelResult;

import java.util.HashMap;

/**
 * LevelRatingTask is an asynchronous task for rating user levels.
 */
final class LevelRatingTask extends AsyncTask {
	final LevelRatingAgent agent;

	private final LevelRatingListener listener;
	private String result = null;
	private HashMap<String, String> extras = new HashMap<String, String>();

	public LevelRatingTask(LevelRatingAgent agent, LevelRatingListener listener) {
		this.agent = agent;
		this.listener = listener;
	}
	
	// Performs the request in the background.
	private Boolean fetch() {
		Boolean success = false;
		try {
			result = LevelRatingAgent.rateLevel(agent.like, agent.level, agent.userId);
			success = true;
		} catch (Exception e) {
			Log.e(LevelRatingAgent.TAG, "Caught an exception fetching xml data.", e);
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
			// A null reply makes Gson return null, so the field access throws and ends in
			// onFailure.
			RateLevelResult rateResult = new Gson().fromJson(result, RateLevelResult.class);
			if (rateResult.success == 1) {
				// rating holds two numbers split by a semicolon; tokens[1] goes to the likeCount
				// parameter and tokens[0] to dislikeCount, so 3;7 calls onSuccess(7, 3). Fewer
				// than two tokens or a non-numeric token ends in onFailure, and tokens past the
				// second are ignored.
				String[] tokens = rateResult.rating.split(";");
				if (tokens != null && tokens.length > 1) {
					// Success
					listener.onSuccess(Integer.parseInt(tokens[1]), Integer.parseInt(tokens[0]));
					return;
				}
			}
		} catch (Exception e) {
			Log.e(LevelRatingAgent.TAG, "Caught Exception parsing registration result", e);
		}		
		listener.onFailure();
	}
}
