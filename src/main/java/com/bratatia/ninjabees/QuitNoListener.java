package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

/**
 * No button callback. It plays the select sound and slides out with QuitNoRunnable, so onCancel
 * waits for the exit animation.
 */
final class QuitNoListener implements org.andengine.c.e.e {
    final QuitDialog dialog;

    QuitNoListener(QuitDialog quitDialog) {
        dialog = quitDialog;
    }

    @Override
    public final void a() {
        dialog.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
        dialog.slideOut(new QuitNoRunnable(this));
    }
}
