/*
 * Plays ITEM_SELECT at once, then calls animateOut, whose end callback runs SelectAction to reach
 * onSelect.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class SelectClickListener implements org.andengine.c.e.e {
	final LevelMenuScene owner;

	SelectClickListener(LevelMenuScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.animateOut(new SelectAction(this));
	}
}
