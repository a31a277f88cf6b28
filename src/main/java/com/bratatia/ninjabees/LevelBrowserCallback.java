/*
 * Connects LevelOptionsDialog actions to the browser. Each handler calls hideLoadingPopup first,
 * then plays, rates or deletes the level in browser.pendingLoad as it stands when the callback
 * runs.
 */
package com.bratatia.ninjabees;

final class LevelBrowserCallback implements LevelOptionsCallback {

    final LevelBrowserScene browser;

    LevelBrowserCallback(LevelBrowserScene browser) {

        this.browser = browser;
    }

    @Override
    public void onPlay() {
        browser.hideLoadingPopup();
        browser.navigator.onLevelSelected(browser.pendingLoad.level);

    }

    @Override
    public void onRate() {
        browser.hideLoadingPopup();
        browser.showLevelDetail(browser.pendingLoad.level);
    }

    @Override
    public void onDelete() {
        browser.hideLoadingPopup();
        // DeleteLevelDialog is handed to the activity's runOnUiThread, so it runs on the Android
        // UI thread.
        browser.game.activity.runOnUiThread(new DeleteLevelDialog(this));
    }
}
