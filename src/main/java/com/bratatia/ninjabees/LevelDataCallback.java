/*
 * Callback that receives one RemoteLevelData through onLevelReceived.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.gson.RemoteLevelData;

public interface LevelDataCallback {

    public void onLevelReceived(RemoteLevelData level);
}
