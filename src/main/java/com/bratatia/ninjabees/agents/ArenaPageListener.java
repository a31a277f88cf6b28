/*
 * Callbacks the arena page task uses to report a parsed page or a failure.
 */
package com.bratatia.ninjabees.agents;

import com.bratatia.ninjabees.agents.gson.FetchLevelsResult;

public interface ArenaPageListener {
	public void onFailure();
	public void onSuccess(FetchLevelsResult result);
}
