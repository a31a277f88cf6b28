/*
 * A dialog click handler that reads the input field's text at click time, not when the listener is
 * built, and passes it to the TextInputCallback's onTextEntered.
 */
package com.bratatia.ninjabees.editor;

import android.content.DialogInterface;
import android.widget.EditText;

final class NameInputOkListener implements DialogInterface.OnClickListener {
	final TextInputDialogRunnable owner;
	private final EditText nameField;
	private final TextInputCallback callback;
	NameInputOkListener(TextInputDialogRunnable textInputDialogRunnable, TextInputCallback cb, EditText field) {
		owner = textInputDialogRunnable;
		callback = cb;
		nameField = field;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		callback.onTextEntered(nameField.getText().toString());
	}
}
