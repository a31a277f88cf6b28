/*
 * Pause-menu toggle: when toggled it mutes music through resources.audio, and otherwise unmutes
 * it. LevelMenuScene sets its starting state from settings.isMusicMuted.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.c;
import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.editor.ToggleButton2;

final class MusicToggleButton extends ToggleButton2 {
	final LevelMenuScene owner;

	MusicToggleButton(LevelMenuScene owner, float x, float y, c toggleButton,
			org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, toggleButton, vertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public final void onButtonChanged(ToggleButton2 button) {
		if (button.isToggled()) {
			owner.resources.audio.muteMusic();
		} else {
			owner.resources.audio.unmuteMusic();
		}

		// Plays in both branches, because muting music does not mute effects.
		owner.resources.audio.playEffect(SoundEffect.ITEM_SELECT);

	}
}
