/*
 * Music toggle for SettingsDialog. When it changes, it unmutes music if the button is now toggled
 * and mutes it otherwise, then plays the select sound in either case.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.editor.ToggleButton2;
import com.bratatia.ninjabees.assets.SoundEffect;

import org.andengine.opengl.d.d.c;

final class SettingsToggleButton extends ToggleButton2 {
    final SettingsDialog settingsScreen;

    SettingsToggleButton(SettingsDialog settingsDialog, float x, float y, c region, org.andengine.opengl.e.e vbom) {
        super(x, y, region, vbom);

        settingsScreen = settingsDialog;
    }

    @Override
    public final void onButtonChanged(ToggleButton2 button) {
        // Toggled means the music should be audible, matching the !isMusicMuted() value
        // SettingsDialog uses to set the toggle.
        if (button.isToggled()) {
            settingsScreen.gameContext.audio.unmuteMusic();
        } else {
            settingsScreen.gameContext.audio.muteMusic();
        }

        settingsScreen.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
    }
}
