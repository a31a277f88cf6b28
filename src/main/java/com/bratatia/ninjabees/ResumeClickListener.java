/*
 * Plays ITEM_SELECT at once, then calls animateOut, whose end callback runs ResumeAction to reach
 * onResume.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class ResumeClickListener implements org.andengine.c.e.e {
	final LevelMenuScene owner;

	ResumeClickListener(LevelMenuScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
		owner.animateOut(new ResumeAction(this));
	}
}
