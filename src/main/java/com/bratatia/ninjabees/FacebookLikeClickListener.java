/*
 * Handler for the like choice in the bonus prompt: it builds an ACTION_VIEW intent for a fixed web
 * page, records the like in settings, starts the intent from the game manager's activity and
 * releases the latch.
 */
package com.bratatia.ninjabees;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

final class FacebookLikeClickListener implements DialogInterface.OnClickListener {
    private final CountDownLatch latch;
    final FacebookBonusPrompt owner;

    FacebookLikeClickListener(FacebookBonusPrompt prompt,
            CountDownLatch latch) {
        this.owner = prompt;
        this.latch = latch;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        Intent browserIntent;
        (browserIntent = new Intent(Intent.ACTION_VIEW)).setData(
            Uri.parse("http://www.facebook.com/example.page"));
        this.owner.owner.owner.activity.gameManager.settings.setFacebookLiked();
        this.owner.owner.owner.activity.gameManager.activity.startActivity(browserIntent);
        // Unlike the skip choice, this leaves the owner's level list unchanged and does not close
        // the dialog.
        this.latch.countDown();
    }
}
