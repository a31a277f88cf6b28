/*
 * Builds and shows a dialog with a caller-supplied title and message and a single EditText
 * prefilled with initialText. The OK and Cancel listeners and the show listener each get the edit
 * view, and the two button listeners also get the callback, so they decide what reaches the
 * caller.
 */
package com.bratatia.ninjabees.editor;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.EditText;

final class TextInputDialogRunnable implements Runnable {
	
	final LevelEditorScene editor;

	private final String title, message;
	private final TextInputCallback callback;
	private final String initialText;

	TextInputDialogRunnable(LevelEditorScene pEditor,
			final String pTitle, final String pMessage, 
			final String pInitialText, 
			final TextInputCallback pCallback) {
		
		editor = pEditor;
		title = pTitle;
		message = pMessage;
		initialText = pInitialText;
		callback = pCallback;
	}

	@Override
	public void run() {        
		AlertDialog.Builder builder =  new AlertDialog.Builder(editor.gameContext.activity);
		builder.setTitle(title);
		builder.setMessage(message);

		EditText nameEditView = new EditText(editor.gameContext.activity);
		// setTextSize without a unit uses scaled pixels, so 20 follows the user's font-size
		// setting.
		nameEditView.setTextSize(20);
		nameEditView.setText(initialText);
		nameEditView.setGravity(Gravity.CENTER_HORIZONTAL);

		builder.setView(nameEditView);

		builder.setPositiveButton("OK", new NameInputOkListener(
				this,
				callback, nameEditView));
		builder.setNegativeButton("Cancel", new NameInputCancelListener(
				this,
				callback, nameEditView));

		final AlertDialog alertDialog = builder.create();        
		// Touches outside the dialog don't dismiss it; the back key can still cancel it.
		alertDialog.setCanceledOnTouchOutside(false);

		alertDialog.setOnShowListener(new InputFocusShowListener(this,
				nameEditView));

		alertDialog.show();
	} 

}
