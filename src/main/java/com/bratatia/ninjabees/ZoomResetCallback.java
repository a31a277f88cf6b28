package com.bratatia.ninjabees;

import org.andengine.c.a.j;
import org.andengine.e.i.f;

/**
 * Callback that returns the arena view to its unzoomed state once the zoom animation ends.
 */
final class ZoomResetCallback implements j {
    final ArenaBrowserScene screen;

    ZoomResetCallback(final ArenaBrowserScene screen) {
        this.screen = screen;
    }

    @Override
    public final void a(final Object pCallbackValue) {
    }

    @Override
    public final void a(final f pPathModifier, final Object pObject) {
        // Scale goes back to 1 before the level's options popup is shown, and scrolling is cleared
        // only after it is shown.
        this.screen.scrollHandler.sprite.setScale(1.0F);
        this.screen.showLoadingPopup();
        this.screen.isScrolling = false;
    }
};
