/*
 * Runs on the UI thread to show a short toast, through the host's activity, saying that the bad
 * shape edit is being undone.
 */
package com.bratatia.ninjabees.bezier;

import android.widget.Toast;

final class ShowBadShapeToast implements Runnable {
    final BadShapeRevertTask parent;

    ShowBadShapeToast(final BadShapeRevertTask parent) {
        this.parent = parent;
    }

    @Override public void run() {
        Toast.makeText(parent.shape.host.getLevelData().activity, "Bad shape, undoing edit.", Toast.LENGTH_SHORT).show();
    }
}
