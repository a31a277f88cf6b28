/*
 * Handles the delete dialog's Cancel button. Its click handler is empty, so cancelling leaves the
 * level untouched.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteLevelDialog owner;

	DeleteCancelListener(DeleteLevelDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
