package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Started once no bee is left. Fails the level only when every body rests on two calls in a row
 * while r() is null. Any call that finds something moving clears the pending flag.
 */
final class FailureCheck implements a {
	final GameScene game;
	private boolean failurePending;
	
	FailureCheck(GameScene game) {
		this.game = game;
		this.failurePending = false;
	}
	
    @Override 
    public final void a(b handler) {
		// While r() is non-null nothing changes, including failurePending.
		if (this.game.r() == null) {
	    	if (GameScene.areBodiesAtRest(this.game)) {
		    	if (this.failurePending) {
			    	// Unregisters first so the failure sequence runs once.
			    	this.game.unregisterUpdateHandler(handler);
					this.game.hud.setVisible(false);
					this.game.gameContext.audio.stopAllEffects();
					this.game.levelMenu.showState(LevelState.LevelFailed);
					this.game.gameContext.audio.playEffect(SoundEffect.LOSE);
					this.game.levelMenu.animateIn();
					this.game.a(this.game.levelMenu, false, true, true);
		    	}
		    	else {
		    		this.failurePending = true;
		    	}
	    	}
	    	else {
	    		this.failurePending = false;
	    	}
		}
    }
}
