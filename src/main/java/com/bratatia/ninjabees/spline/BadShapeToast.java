package com.bratatia.ninjabees.spline;

/**
 * Shows the undo notice; fillBuffers posts it to the UI thread.
 */
final class BadShapeToast implements Runnable
{
    final CardinalSplineShape s;

    BadShapeToast(final CardinalSplineShape s)
    {
        this.s = s;
    } // BadShapeToast()

    @Override
    public final void run() {
        android.widget.Toast.makeText(
                s.host.getLevelData().activity,
                "Bad shape, undoing edit.",
                android.widget.Toast.LENGTH_SHORT).show();
    } // run()
    
}
