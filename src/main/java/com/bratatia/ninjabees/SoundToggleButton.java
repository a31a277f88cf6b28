/*
 * Pause-menu toggle: when toggled it mutes effects through resources.audio, and otherwise unmutes
 * them. LevelMenuScene sets its starting state from settings.isSoundsMuted.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.c;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.editor.ToggleButton2;

final class SoundToggleButton extends ToggleButton2 {
	final LevelMenuScene owner;

	SoundToggleButton(LevelMenuScene owner, float x, float y, c toggleButton,
			org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, toggleButton, vertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public final void onButtonChanged(ToggleButton2 button) {
		if (button.isToggled()) {
			owner.resources.audio.muteEffects();
		} else {
			owner.resources.audio.unmuteEffects();
			// Plays only after unmuting, so turning effects off makes no click sound.
			owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);
		}
	}
}
