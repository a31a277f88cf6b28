package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;
import com.bratatia.ninjabees.editor.ToggleButton2;
import org.andengine.opengl.d.d.c;

/**
 * Toggle button of the settings dialog that switches the game audio. When it is toggled it also
 * plays the selection sound.
 */
final class SoundToggleButton2 extends ToggleButton2 {

	/**
	 * Dialog whose game context owns the audio that this button switches.
	 */
	final SettingsDialog owner;

	SoundToggleButton2(SettingsDialog dialog, float x, float y, c textureRegion,
			org.andengine.opengl.e.e vertexBufferManager) {
		super(x, y, textureRegion, vertexBufferManager);
		this.owner = dialog;
	}

	/**
	 * Toggled on resumes the game audio and then plays the selection sound. Toggled off pauses it.
	 */
	@Override
	public final void onButtonChanged(ToggleButton2 button) {
		if (button.isToggled()) {
			owner.gameContext.audio.unmuteEffects();
			// Played after unmuting so it can be heard. Muting is silent.
			owner.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
		} else {
			owner.gameContext.audio.muteEffects();
		}
	}
}
