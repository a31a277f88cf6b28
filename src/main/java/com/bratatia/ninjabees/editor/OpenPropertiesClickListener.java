/*
 * Default button handler: refills the dialog's mapped values from a freshly created default level,
 * leaving the typed name and description unchanged.
 */
package com.bratatia.ninjabees.editor;

import android.view.View;

import com.bratatia.ninjabees.level.CanvasSize;

final class OpenPropertiesClickListener implements View.OnClickListener {
	final PropertiesDialog dialog;

	OpenPropertiesClickListener(PropertiesDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		final CanvasSize size = LevelEditorScene.createDefaultLevel();
		dialog.populateFields(size, false);
	}
}
