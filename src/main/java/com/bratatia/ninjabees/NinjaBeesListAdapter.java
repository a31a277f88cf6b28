/*
 * Subclass of LevelSelectScene3 that only adds a reference to the activity. The context, raw level
 * list and listener go to the superclass unchanged.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

import java.util.ArrayList;

final class NinjaBeesListAdapter extends LevelSelectScene3 {
    final NinjaBeesActivity activity;

    NinjaBeesListAdapter(NinjaBeesActivity activity,
            GameContext gameContext,
            ArrayList levels,
            LevelSelectedListener listener) {
        super(gameContext, levels, listener);
        this.activity = activity;
    }
}
