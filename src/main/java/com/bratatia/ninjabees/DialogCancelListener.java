/*
 * Handles the bonus dialog's CANCEL button by cancelling the dialog; the player's settings are not
 * changed.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final BonusLevelDialogRunnable runnable;
	DialogCancelListener(BonusLevelDialogRunnable runnable) {
		this.runnable = runnable;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
