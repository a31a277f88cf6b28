/*
 * Once the text input dialog is shown, this focuses its input field and asks the
 * InputMethodManager to show the soft keyboard for it. Doing this in onShow means the dialog
 * window exists when focus is requested.
 */
package com.bratatia.ninjabees.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class InputFocusShowListener implements DialogInterface.OnShowListener {
	final TextInputDialogRunnable owner;
	private final EditText inputField;
	InputFocusShowListener(TextInputDialogRunnable textInputDialogRunnable, EditText field) {
		owner = textInputDialogRunnable;
		inputField = field;
	}
	@Override
	public final void onShow(DialogInterface dialog) {
		inputField.requestFocus();
		InputMethodManager imm = (InputMethodManager) owner.editor.gameContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a non-forced request, so the system may decline to show the keyboard.
		imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
	}
}
