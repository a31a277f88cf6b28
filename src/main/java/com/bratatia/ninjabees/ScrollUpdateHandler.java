/*
 * Per-frame handler for BaseDialog. While scrollEnabled is set and no touch is held, it moves
 * scrollLayer up by scrollStep and resets it to screenHeight once it is out of range. In the same
 * pass it sets closed once when autoClose is on. reset does nothing.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class ScrollUpdateHandler implements c {

    final BaseDialog dialog;

    ScrollUpdateHandler(BaseDialog baseDialog) {
        dialog = baseDialog;
    }

    @Override
    public final void onUpdate(float pSecondsElapsed) {
        if (dialog.scrollEnabled && !dialog.touchHeld) {

            if (dialog.scrollLayer.getY() < -dialog.contentHeight) {
                dialog.scrollLayer.setY(dialog.screenHeight);
            } else if (dialog.contentHeight + dialog.scrollLayer.getY() < 0 || dialog.scrollLayer.getY() > dialog.screenHeight) {
                dialog.scrollLayer.setY(dialog.screenHeight);
            } else {
                // Subtracting makes the content rise: screenHeight 800 over 0.02 s moves it up 2
                // px.
                dialog.scrollLayer.setY(dialog.scrollLayer.getY() - (float) BaseDialog.scrollStep(dialog.screenHeight, pSecondsElapsed));
            }

            if (dialog.autoClose && !dialog.closed) {
                dialog.closed = true;
            }
        }
    }

    @Override
    public final void reset() {
    }
}
