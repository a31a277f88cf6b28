package com.bratatia.ninjabees;

/**
 * Runs when the slide-out ends. It calls onConfirm if the dialog's listener is not null.
 */
final class QuitYesRunnable implements Runnable {
    final QuitYesListener yesClick;

    QuitYesRunnable(QuitYesListener yesClick1) {
        yesClick = yesClick1;
    }

    @Override
    public final void run() {
        if (yesClick.dialog.listener != null) {
            yesClick.dialog.listener.onConfirm();
        }
    }
}
