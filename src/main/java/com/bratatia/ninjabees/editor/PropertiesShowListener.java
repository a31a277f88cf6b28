/*
 * Show listener for the properties dialog; it keeps the dialog helper it was built with and its
 * onShow takes no action.
 */
package com.bratatia.ninjabees.editor;

import android.content.DialogInterface;

final class PropertiesShowListener implements DialogInterface.OnShowListener {
	final PropertiesDialog dialog;
	
   PropertiesShowListener(PropertiesDialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
          }
}
