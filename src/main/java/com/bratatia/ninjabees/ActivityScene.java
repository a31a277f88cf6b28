/*
 * Scene built on LevelSelectScene2 that passes the game, levels and listener to its parent and
 * also keeps the activity.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.GameContext;

import java.util.ArrayList;

final class ActivityScene extends LevelSelectScene2 {
	final NinjaBeesActivity activity;
	ActivityScene(NinjaBeesActivity activity, GameContext game, ArrayList levels, LevelActionListener levelListener) {
		super(game, levels, levelListener);
		this.activity = activity;
	}
}
