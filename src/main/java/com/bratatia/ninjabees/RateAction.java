/*
 * Forwards to the dialog's onRate callback through the owning RateButtonListener, skipping it when
 * no listener exists.
 */
package com.bratatia.ninjabees;

final class RateAction implements Runnable {
    final RateButtonListener parent;

    RateAction(RateButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.scene.listener != null) {
            parent.scene.listener.onRate();
        }
    }
}
