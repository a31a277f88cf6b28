/*
 * Handles the save prompt's buttons. Negative calls continueAfterSavePrompt directly. Positive
 * first passes freshly built level XML to pendingCallback.onSaveAs when a callback is set, then
 * calls continueAfterSavePrompt.
 */
package com.bratatia.ninjabees.editor;

import android.content.DialogInterface;

final class DialogResultListener implements DialogInterface.OnClickListener {
	final LevelEditorScene editor;

	DialogResultListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void onClick(DialogInterface dialog, int val) {
		switch (val) {
			case DialogInterface.BUTTON_NEGATIVE:
				this.editor.continueAfterSavePrompt();
				break;
			case DialogInterface.BUTTON_POSITIVE:
				if (this.editor.pendingCallback != null) {
					String xml = this.editor.buildLevelXml();
					this.editor.pendingCallback.onSaveAs(xml);
				}
				// Runs whether or not a callback exists.
				this.editor.continueAfterSavePrompt();
				break;
			// Any other button value is ignored.
			default:
				break;
		}
	}
}
