/*
 * When run, builds and shows an Android confirmation dialog for deleting a level, with Yes wired
 * to DeleteConfirmListener and Cancel to DeleteCancelListener.
 */
package com.bratatia.ninjabees;

import android.app.AlertDialog;

final class DeleteLevelDialog implements Runnable {
	final LevelBrowserCallback owner;

	DeleteLevelDialog(LevelBrowserCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.browser.game.activity);
		builder.setTitle("Delete Level?");
		builder.setMessage("Are you sure you want to delete this level?");
		builder.setPositiveButton("Yes", new DeleteConfirmListener(this));
		builder.setNegativeButton("Cancel", new DeleteCancelListener(this));
		AlertDialog dialog = builder.create();
		// A touch outside the dialog does not dismiss it, so it stays up until it is answered or
		// cancelled.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
