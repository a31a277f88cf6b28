/*
 * Handles any dialog button the same way: the dialog is dismissed, then the AddLevelActivity given
 * at construction is finished.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	
    final AddLevelActivity activity;
    DialogDismissListener(final AddLevelActivity activity) {
    	this.activity = activity;
	}
    
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
	    dialog.dismiss();
	    activity.finish();
	}
}
