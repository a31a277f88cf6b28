package com.bratatia.ninjabees.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a message on the UI thread. With a listener it asks Yes / No / Cancel; without one it has
 * only an OK button.
 */
final class EditorDialogRunnable implements Runnable {
	final LevelEditorScene editor;

	private final String title, message;
	private final DialogInterface.OnClickListener listener;

	EditorDialogRunnable(LevelEditorScene pEditor, final String pTitle, final String pMessage,
			final DialogInterface.OnClickListener pListener) {
		editor = pEditor;
		title = pTitle;
		message = pMessage;
		listener = pListener;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(editor.gameContext.activity);
		builder.setTitle(title);
		builder.setMessage(message);
		if (listener != null) {
			builder.setPositiveButton("Yes", listener);
			builder.setNegativeButton("No", listener);
			builder.setNeutralButton("Cancel", listener);
		} else {
			builder.setPositiveButton("OK", null);
		}
		builder.show();
	}
}
