/*
 * Yes button callback. It plays the select sound, then starts the slide-out with QuitYesRunnable,
 * deferring onConfirm until the panel has left.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.assets.SoundEffect;

final class QuitYesListener implements org.andengine.c.e.e {
    final QuitDialog dialog;

    QuitYesListener(QuitDialog quitDialog) {
        dialog = quitDialog;
    }

    @Override
    public final void a() {
        dialog.gameContext.audio.playEffect(SoundEffect.ITEM_SELECT);
        dialog.slideOut(new QuitYesRunnable(this));
    }
}
