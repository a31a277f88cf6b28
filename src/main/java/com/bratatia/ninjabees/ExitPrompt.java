/*
 * Shows the quit dialog when run, and the object itself listens for Yes.
 */
package com.bratatia.ninjabees;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks before quitting; Yes finishes the activity, No only closes the dialog.
 */
final class ExitPrompt implements Runnable, DialogInterface.OnClickListener {
    final NinjaBeesActivity activity;

    ExitPrompt(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // No has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("Ninja Bees").setMessage("Quit the game?")
                .setPositiveButton("Yes", this).setNegativeButton("No", null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button has this listener, so which needs no check.
        activity.finish();
    }
}
