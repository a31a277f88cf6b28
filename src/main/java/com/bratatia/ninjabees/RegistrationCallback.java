/*
 * Handles the result of the registration agent. An error message appears inside the dialog, which
 * stays open, and a failure reports cancel to the listener. Success stores the returned user name,
 * shows a confirmation, dismisses the dialog and passes the name field's text to the listener.
 */
package com.bratatia.ninjabees;

import android.widget.EditText;

final class RegistrationCallback implements
        com.bratatia.ninjabees.agents.RegistrationListener {
    private final RegistrationListener listener;
    private final EditText name;
    final RegistrationSubmitListener submitter;

    RegistrationCallback(RegistrationSubmitListener submitter,
            RegistrationListener listener, EditText nameInput) {
        this.submitter = submitter;
        this.listener = listener;
        this.name = nameInput;
    }

    public final void onError(String message) {
        this.submitter.owner.showError(message);
    }

    public final void onFailure() {
        this.listener.onCancel();
    }

    public final void onSuccess(String userName) {
        this.submitter.owner.activity.gameManager.settings.setUserName(userName);
        this.submitter.owner.activity.gameManager.activity.showMessage("Ninja Bees", "User registration successful");
        this.submitter.owner.dismiss();
        // The listener receives the typed text, while settings keep the userName returned by the
        // agent.
        this.listener.onSuccess(this.name.getText().toString());
    }
}
