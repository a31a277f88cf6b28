/*
 * Revert button handler: refills the name, description and mapped values from the model the dialog
 * was opened with.
 */
package com.bratatia.ninjabees.editor;

import android.view.View;

final class ReopenPropertiesClickListener implements View.OnClickListener {
	final PropertiesDialog dialog;

	ReopenPropertiesClickListener(PropertiesDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {				
		dialog.populateFields(dialog.model, true);
	}
}
