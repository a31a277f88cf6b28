/*
 * Shows the delete-level confirmation dialog on the activity of the owning handler's scene. Yes is
 * handled by DeleteYesListener, and Cancel by DeleteCancelListener2, whose click handler is empty.
 */
package com.bratatia.ninjabees;

import android.app.AlertDialog;

final class DeleteConfirmRunnable implements Runnable {

	/*
	 * Members
	 */
	final LevelMenuHandler owner;

	/*
	 * Constructors
	 */
	DeleteConfirmRunnable(LevelMenuHandler owner) {
		this.owner = owner;
	}

	/*
	 * Interface methods
	 */
	@Override
	public void run() {

		// LevelMenuHandler posts this runnable with runOnUiThread, and Android dialogs are built
		// and shown on that thread.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				owner.scene.gameContext.activity);

		// set title
		alertDialogBuilder.setTitle("Delete Level?");

		// set dialog message
		alertDialogBuilder
				.setMessage("Are you sure you want to delete this level?").setPositiveButton(
						"Yes", new DeleteYesListener(this));
		alertDialogBuilder.setNegativeButton("Cancel",
				new DeleteCancelListener2(this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCanceledOnTouchOutside(false);

		// show it
		alertDialog.show();

	}

}
