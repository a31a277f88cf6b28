/*
 * Posted when a redraw cannot build a filled shape: it resets the editor host, then shows a notice
 * on the UI thread.
 */
package com.bratatia.ninjabees.bezier;

final class BadShapeRevertTask implements Runnable {
    final BezierShape shape;

    BadShapeRevertTask(final BezierShape shape) {
        this.shape = shape;
    }

    @Override public void run() {
        shape.host.reset();
        shape.host.getLevelData().activity.runOnUiThread(new ShowBadShapeToast(this));
    }
}
