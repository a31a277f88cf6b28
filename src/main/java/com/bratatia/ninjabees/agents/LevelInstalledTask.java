/*
 * Sends the installed report on a background thread and stores the reply.
 */
package com.bratatia.ninjabees.agents;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

/**
 * LevelInstalledTask is an asynchronous task for reporting an installed level.
 */
final class LevelInstalledTask extends AsyncTask {
	final LevelInstalledAgent agent;

	private String result = null;
	private HashMap<String, String> extras = new HashMap<String, String>();

	public LevelInstalledTask(LevelInstalledAgent agent) {
		this.agent = agent;
	}
	
	// Performs the request in the background.
	private Boolean fetch() {
		Boolean success = false;
		try {
			result = LevelInstalledAgent.reportInstalled(agent.level);
			success = true;
		} catch (Exception e) {
			Log.e(LevelInstalledAgent.TAG, "Caught an exception fetching xml data.", e);
		}
		return success;
	}

	/**
	 * There is no onPostExecute override, so the outcome of the report shows only in the log when
	 * fetch catches an exception.
	 */
	@Override
	protected final Object doInBackground(Object... args) {
		return fetch();
	}
}
