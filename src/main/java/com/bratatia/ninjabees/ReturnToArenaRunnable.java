/*
 * Calls navigator.onOpen on the browser; showOptions runs it through runNow when pendingLoad is
 * not selected.
 */
package com.bratatia.ninjabees;

final class ReturnToArenaRunnable implements Runnable {
    final LevelBrowserScene browser;

    ReturnToArenaRunnable(LevelBrowserScene browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        browser.navigator.onOpen();
    }
}
