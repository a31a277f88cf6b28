package com.bratatia.ninjabees;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.andengine.b.b.b.b;

/**
 * Handles the bonus dialog's OK button: it records the like, schedules a grid rebuild and opens
 * the game's Facebook page.
 */
final class FacebookOpenListener implements DialogInterface.OnClickListener {
	final BonusLevelDialogRunnable runnable;
	FacebookOpenListener(BonusLevelDialogRunnable runnable) {
		this.runnable = runnable;
	}
	@Override
	public void onClick(final DialogInterface pDialog, final int pWhich) {
		final Intent viewIntent = new Intent("android.intent.action.VIEW");
		viewIntent.setData(Uri.parse("http://www.facebook.com/examplegame"));
		// The like is stored before the rebuild is scheduled, so the later refreshLayout reads
		// isFacebookLiked as true and builds a normal tile at index 8.
		runnable.owner.game.settings.setFacebookLiked();
        // Registers a handler on the scene, built from 2 and a FacebookUnlockTimerCallback.
        runnable.owner.registerUpdateHandler(new b(2, new FacebookUnlockTimerCallback(this)));
		runnable.owner.game.activity.startActivity(viewIntent);
	}
}
