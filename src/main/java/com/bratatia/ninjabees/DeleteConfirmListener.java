/*
 * Handles the delete dialog's Yes button by passing a new DeleteLevelTask to the level browser's
 * a_.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteLevelDialog owner;

	DeleteConfirmListener(DeleteLevelDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.browser.a_(new DeleteLevelTask(this));
	}
}
