/*
 * Scroll detector callback for BaseDialog. Only the four-argument a acts: while scrolling is set,
 * it moves scrollLayer vertically by the drag's pDistanceY. The other two callbacks are empty.
 */
package com.bratatia.ninjabees;

final class ScrollTouchListener implements org.andengine.input.a.b.k {
    final BaseDialog dialog;

    ScrollTouchListener(BaseDialog baseDialog) {
        dialog = baseDialog;
    }

    @Override
    public final void a(float pDistanceX, float pDistanceY) {
    }

    @Override
    public final void a(org.andengine.input.a.b.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        if (dialog.scrolling) {
            // Resets to screenHeight once the content has moved out of range. For example, with
            // contentHeight 500 and screenHeight 800, a Y of -520 or 850 becomes 800. Otherwise
            // the drag distance is added.
            if (dialog.scrollLayer.getY() < -dialog.contentHeight) {
                dialog.scrollLayer.setY(dialog.screenHeight);
            } else if (dialog.contentHeight + dialog.scrollLayer.getY() < 0 || dialog.scrollLayer.getY() > dialog.screenHeight) {
                dialog.scrollLayer.setY(dialog.screenHeight);
            } else {
                dialog.scrollLayer.setY(dialog.scrollLayer.getY() + pDistanceY);
            }
        }
    }

    @Override
    public final void b(org.andengine.input.a.b.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
    }
}
