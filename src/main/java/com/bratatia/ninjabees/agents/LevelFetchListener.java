/*
 * Callbacks for a level download: the level data string or a failure.
 */
package com.bratatia.ninjabees.agents;

public interface LevelFetchListener {
	public void onFailure();
	public void onSuccess(String result);
}
