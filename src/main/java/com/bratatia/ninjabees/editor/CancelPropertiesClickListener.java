/*
 * Cancel handler for the properties dialog built in PropertiesDialog.run; it keeps that dialog and
 * the size callback it was given.
 */
package com.bratatia.ninjabees.editor;

import android.content.DialogInterface;

final class CancelPropertiesClickListener implements DialogInterface.OnClickListener {
	final PropertiesDialog dialog;
	private final SizeSelectionCallback callback;

	CancelPropertiesClickListener(PropertiesDialog _dialog, 
			SizeSelectionCallback _callback) {
		dialog = _dialog;
		callback = _callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		final SizeSelectionCallback _callback = callback;
	}
}
