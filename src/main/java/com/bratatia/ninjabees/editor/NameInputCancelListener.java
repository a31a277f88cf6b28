/*
 * A dialog click handler that holds the dialog owner, the input field and a TextInputCallback,
 * but, unlike NameInputOkListener, hands no text to the callback, so a click through it reports no
 * input.
 */
package com.bratatia.ninjabees.editor;

import android.content.DialogInterface;
import android.widget.EditText;

final class NameInputCancelListener implements DialogInterface.OnClickListener {
	final TextInputDialogRunnable owner;
	private final EditText nameField;
	private final TextInputCallback callback;
	NameInputCancelListener(TextInputDialogRunnable textInputDialogRunnable, TextInputCallback cb, EditText field) {
		owner = textInputDialogRunnable;
		callback = cb;
		nameField = field;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		nameField.getText().toString();
	}
}
