/*
 * Cancel button handler that dismisses the dialog before telling the listener the registration was
 * cancelled.
 */
package com.bratatia.ninjabees;

import android.view.View;

final class RegistrationCancelListener implements View.OnClickListener {
    private final RegistrationListener listener;
    final RegistrationDialog owner;

    RegistrationCancelListener(RegistrationDialog dialog,
            RegistrationListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    public final void onClick(View clicked) {
        this.owner.dismiss();
        this.listener.onCancel();
    }
}
