/*
 * Handles the rate button of LevelOptionsDialog by playing the select sound, then hiding the
 * dialog and running RateAction afterwards.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class RateButtonListener implements org.andengine.c.e.e {
    final LevelOptionsDialog scene;

    RateButtonListener(LevelOptionsDialog scene) {
        this.scene = scene;
    }

    @Override
    public void a() {
        scene.game.audio.playEffect(SoundEffect.ITEM_SELECT);
        scene.hideThen(new RateAction(this));
    }
}
