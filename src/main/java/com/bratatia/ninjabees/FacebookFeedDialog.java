package com.bratatia.ninjabees;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shows the post through Android only: the share page for the post's link, in the browser.
 */
final class FacebookFeedDialog implements Runnable {
    final NinjaBeesActivity activity;
    private final Bundle params;

    FacebookFeedDialog(NinjaBeesActivity activity, Bundle params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(params.getString("link")))));
    }
}
