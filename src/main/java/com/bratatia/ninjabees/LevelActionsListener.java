/*
 * Routes the four ArenaActions callbacks to the level held by screen.scrollHandler. Each first
 * dismisses the scene's dialog, then passes the level to the page listener, plays it, installs a
 * copy into the shared arena world, or shows its info.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.Agent;
import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelGroup;

import java.util.UUID;

final class LevelActionsListener implements ArenaActions {

	LevelActionsListener(ArenaBrowserScene screen) {
		this.screen = screen;
	}

	final ArenaBrowserScene screen;

	@Override
	public final void onDismiss() {
		screen.dismissDialog();
		screen.requestSkipNextUpdate();
		screen.pageListener.onLevelReceived(screen.scrollHandler.level);
	}

	@Override
	public final void onPrevPage() {
		screen.dismissDialog();
		screen.playLevel(screen.scrollHandler.level);
	}

	@Override
	public final void onNextPage() {
		screen.dismissDialog();
		LevelGroup arenaWorld = screen.resources.levelRepository.getWorld("Arena - Shared Levels");
		// Duplicates are detected by the level's hash within the arena world, so a second install
		// only shows a message and starts no agent.
		if (!screen.resources.levelRepository.containsHash(arenaWorld.guid, screen.scrollHandler.level.hash)) {
			// The installed copy gets a new random guid and reuses only the remote level's data.
			final Level lvl = new Level(UUID.randomUUID().toString(), screen.scrollHandler.level.data, 0, 0, false);
			screen.resources.levelRepository.insertLevel(lvl);
			screen.resources.levelRepository.addLevelToWorld(lvl.guid, arenaWorld.guid);
			screen.resources.activity.showMessage("Ninja Bees", "Successfully installed.");
			Agent agent = NinjaBeesActivity.createAgent(lvl.getXmlHash());
			agent.start();
		} else {
			screen.resources.activity.showMessage("Ninja Bees", "Level already installed.");
		}
	}

	@Override
	public final void onRefresh() {
		screen.dismissDialog();
		screen.showLevelInfo(screen.scrollHandler.level);
	}
}
