/*
 * Handler given to the e-mail button by ShareMenuScene. Its a() plays the selection sound, then
 * hands an EmailSelectedNotifier to slideOut.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class EmailClickListener implements org.andengine.c.e.e {

	final ShareMenuScene owner;

	EmailClickListener(ShareMenuScene shareMenuScene) {
		this.owner = shareMenuScene;
	}

	@Override
	public final void a() {
		owner.mainContext.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.slideOut(new EmailSelectedNotifier(this));
	}

}
