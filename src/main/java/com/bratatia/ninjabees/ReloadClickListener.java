/*
 * Plays ITEM_SELECT at once, then calls animateOut, whose end callback runs ReloadAction to reach
 * onReload.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class ReloadClickListener implements org.andengine.c.e.e {
	final LevelMenuScene owner;

	ReloadClickListener(LevelMenuScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.animateOut(new ReloadAction(this));
	}
}
