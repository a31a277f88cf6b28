/*
 * Handler given to the Facebook button by ShareMenuScene. Its a() plays the selection sound, then
 * passes a FacebookSelectedNotifier to slideOut, so the listener is reached only when that
 * notifier runs.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Handles the click on facebook and notifies the listener.
 * 
 */
final class FacebookClickListener implements org.andengine.c.e.e {

	final ShareMenuScene owner;

	FacebookClickListener(ShareMenuScene shareMenuScene) {
		this.owner = shareMenuScene;
	}

	@Override
	public final void a() {
		owner.mainContext.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.slideOut(new FacebookSelectedNotifier(this));
	}
}
