package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.storage.Level;

import java.util.ArrayList;

/**
 * The Arena's list of installed shared levels; adds only the activity to LevelBrowserScene.
 */
final class SharedLevelScene extends LevelBrowserScene {
    final NinjaBeesActivity activity;

    SharedLevelScene(NinjaBeesActivity activity, GameContext game, ArrayList<Level> levels, LevelListener listener) {
        super(game, levels, listener);
        this.activity = activity;
    }
}
