/*
 * Builds and shows the bonus-level dialog. OK goes to FacebookOpenListener and CANCEL goes to
 * DialogCancelListener; both receive this runnable so they can reach the owning scene and its
 * game.
 */
package com.bratatia.ninjabees;

import android.app.AlertDialog;

final class BonusLevelDialogRunnable implements Runnable {
	final LevelSelectScene3 owner;
	BonusLevelDialogRunnable(LevelSelectScene3 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// The builder needs the activity as its context, so it is created inside run, which
		// showBonusDialog posts to the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.game.activity);
		builder.setTitle("Bonus Level")
		.setMessage("Like us on Facebook to unlock this bonus level!")
		.setCancelable(true)
		.setPositiveButton("OK", new FacebookOpenListener(this))
		.setNegativeButton("CANCEL", new DialogCancelListener(this));
		final AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.ic_launcher);
		alert.show();
	}
}
