package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * Plays the selection sound and slides the dialog out, notifying the listener once the animation
 * completes.
 */
final class SoundClickListener implements org.andengine.c.e.e {

	final SettingsDialog owner;

	SoundClickListener(SettingsDialog dialog) {
		this.owner = dialog;
	}

	/**
	 * The selection sound plays at once. The dialog's listener is told only after the slide-out
	 * ends, through SelectionNotifier.
	 */
	@Override
	public final void a() {
		owner.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.slideOut(new SelectionNotifier(this));
	}
}
