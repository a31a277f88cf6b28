package com.bratatia.ninjabees;

/**
 * Runs at the end of the slide-out. It calls onCancel only if the dialog has a listener.
 */
final class QuitNoRunnable implements Runnable {
    final QuitNoListener noClick;

    QuitNoRunnable(QuitNoListener noClick1) {
        noClick = noClick1;
    }

    @Override
    public final void run() {
        if (noClick.dialog.listener != null) {
            noClick.dialog.listener.onCancel();
        }
    }
}
