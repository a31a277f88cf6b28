/*
 * Handles the delete button of LevelOptionsDialog by playing the select sound, then hiding the
 * dialog and running DeleteAction afterwards.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class DeleteButtonListener implements org.andengine.c.e.e {
    final LevelOptionsDialog scene;

    DeleteButtonListener(LevelOptionsDialog scene) {
        this.scene = scene;
    }

    @Override
    public void a() {
        scene.game.audio.playEffect(SoundEffect.ITEM_SELECT);
        scene.hideThen(new DeleteAction(this));
    }
}
