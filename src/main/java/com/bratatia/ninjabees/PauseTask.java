package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class PauseTask implements Runnable {
	final PauseHandler parent;
	
	PauseTask(PauseHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		// Same order as the failure sequence in FailureCheck: hide the HUD, set the controller
		// state, slide the panel in, then a(...) with the controller.
		this.parent.game.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
		this.parent.game.hud.setVisible(false);
		this.parent.game.levelMenu.showState(LevelState.Pause);
		this.parent.game.levelMenu.animateIn();
		this.parent.game.a(this.parent.game.levelMenu, false, true, true);
	}
}
