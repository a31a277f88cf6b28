/*
 * A Runnable that builds and shows an alert dialog from the title and text given at construction.
 */
package com.bratatia.ninjabees;

import android.app.AlertDialog;

/**
 * A message with a title and one OK button.
 */
final class MessageDialog implements Runnable {
    final NinjaBeesActivity activity;
    private final String title;
    private final String desc;

    MessageDialog(NinjaBeesActivity activity, String title, String desc) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public final void run() {
        // With a null listener, tapping OK only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(desc).setPositiveButton("OK", null).show();
    }
}
