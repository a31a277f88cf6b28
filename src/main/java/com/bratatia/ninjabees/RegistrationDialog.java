/*
 * Alert dialog for registering a user name. It inflates a custom layout, fills in the message and
 * caption, and hides the error area until showError reveals it. It then wires the cancel and OK
 * buttons to listeners that share the caller's RegistrationListener.
 */
package com.bratatia.ninjabees;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RegistrationDialog extends AlertDialog {
    final NinjaBeesActivity activity;
    /**
     * These are the error text and its container, kept for showError.
     */
    private final TextView detailView;
    private final LinearLayout container;

    protected RegistrationDialog(NinjaBeesActivity activity,
            Context context, String message, String caption,
            RegistrationListener listener) {
        super(context);
        this.activity = activity;

        View dialog = getLayoutInflater().inflate(LayoutIds.layoutSecond, null,
                false);
        ((TextView) dialog.findViewById(ViewIds.messageText)).setText(message);
        ((TextView) dialog.findViewById(ViewIds.captionText))
                .setText(caption);

        this.detailView = ((TextView) dialog.findViewById(ViewIds.errorText));
        this.container = ((LinearLayout) dialog.findViewById(ViewIds.errorContainer));
        // The error area starts hidden, so it shows nothing until the first error arrives.
        this.container.setVisibility(View.GONE);
        ((Button) dialog.findViewById(ViewIds.cancelButton))
                .setOnClickListener(new RegistrationCancelListener(this,
                        listener));
        ((Button) dialog.findViewById(ViewIds.okButton))
                .setOnClickListener(new RegistrationSubmitListener(this,
                        dialog, listener));
        // The custom view must be set before the dialog is shown to take effect.
        setView(dialog);
    }

    /**
     * Repeated calls replace the text, and the area stays visible from then on.
     */
    public final void showError(String message) {
        this.detailView.setText(message);
        this.container.setVisibility(View.VISIBLE);
    }
}
