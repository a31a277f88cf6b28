package com.bratatia.ninjabees;

import android.view.View;
import android.widget.EditText;

/**
 * OK button handler that reads the name field and starts an agent built by createNamedAgent. The
 * dialog stays open until RegistrationCallback closes it on success.
 */
final class RegistrationSubmitListener implements View.OnClickListener {
    private final RegistrationListener listener;
    final RegistrationDialog owner;
    private final View view;

    RegistrationSubmitListener(RegistrationDialog dialog,
            View view, RegistrationListener listener) {
        this.owner = dialog;
        this.view = view;
        this.listener = listener;
    }

    public final void onClick(View clicked) {
        EditText nameInput = (EditText) this.view.findViewById(ViewIds.userNameInput);
        // The user id comes from settings and is null if none has been stored. Each click starts a
        // new agent.
        NinjaBeesActivity.createNamedAgent(nameInput
                .getText().toString(), this.owner.activity.gameManager.settings.getUserId(),
                new RegistrationCallback(this, this.listener, nameInput))
                .start();
    }
}
