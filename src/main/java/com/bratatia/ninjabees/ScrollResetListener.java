/*
 * Held as LevelBrowserScene.scrollEndListener. Its two-argument a() restores pendingLoad.sprite's
 * scale to 1, opens options through showOptions, then clears loading.
 */
package com.bratatia.ninjabees;

final class ScrollResetListener implements org.andengine.c.a.j {

    final LevelBrowserScene browser;

    ScrollResetListener(LevelBrowserScene browser) {
        this.browser = browser;
    }

    @Override
    public void a(Object pItem) {
    }

    @Override
    public void a(org.andengine.e.i.f modifier, Object item) {
        browser.pendingLoad.sprite.setScale(1.0f);
        browser.showOptions();
        browser.loading = false;
    }
}
