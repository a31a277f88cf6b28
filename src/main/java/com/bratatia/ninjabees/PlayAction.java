/*
 * Forwards to the dialog's onPlay callback through the owning PlayButtonListener, skipping it when
 * no listener exists.
 */
package com.bratatia.ninjabees;

final class PlayAction implements Runnable {
    final PlayButtonListener parent;

    PlayAction(PlayButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        if (parent.scene.listener != null) {
            parent.scene.listener.onPlay();
        }
    }
}
