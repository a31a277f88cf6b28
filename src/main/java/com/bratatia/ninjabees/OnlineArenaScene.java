package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

/**
 * The online browser of shared levels; adds only the activity to ArenaBrowserScene.
 */
final class OnlineArenaScene extends ArenaBrowserScene {
    final NinjaBeesActivity activity;

    OnlineArenaScene(NinjaBeesActivity activity, GameContext game, LevelDataCallback listener) {
        super(game, listener);
        this.activity = activity;
    }
}
