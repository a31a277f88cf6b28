/*
 * Handles Yes in the delete dialog by passing a DeleteLevelRunnable to the scene's runNow. That
 * runnable reads the selected level only when it runs.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;

final class DeleteYesListener implements
		android.content.DialogInterface.OnClickListener {

	/*
	 * Members
	 */
	final DeleteConfirmRunnable owner;

	/*
	 * Constructors
	 */
	DeleteYesListener(DeleteConfirmRunnable owner) {
		this.owner = owner;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// delegate to levelActions
		owner.owner.scene.runNow(new DeleteLevelRunnable(this));
	}

}
