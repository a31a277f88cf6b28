/*
 * Receives the result of fetching one page of arena levels and updates the browser scene to match.
 * A success advances the page counter, swaps in the new results and refreshes the layout, label
 * and page buttons. A failure closes the dialog and reports a connection error, leaving the
 * scene's fetchResult untouched.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.ArenaPageListener;
import com.bratatia.ninjabees.agents.gson.FetchLevelsResult;

final class LevelFetchCallback implements ArenaPageListener {
    final ArenaBrowserScene screen;

    LevelFetchCallback(final ArenaBrowserScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onFailure() {
        this.screen.dismissDialog();
        // If nothing was ever loaded, the page list is cleared and the game goes back to the parent
        // scene. Otherwise the last loaded pages stay visible.
        if(this.screen.fetchResult == null) {
            this.screen.pages.clear();
            this.screen.levelLayer.detachChildren();
            this.screen.updatePageLabel();
            this.screen.resources.activity.loadScene(this.screen.parentScene);
        }
        this.screen.resources.activity.showMessage("Connection Error", "Failed to fetch levels. Please make sure you have a working internet connection and try again.");
    }

    @Override
    public final void onSuccess(final FetchLevelsResult fetchLevelsResult) {
        // The page counter and the pages list each grow by one per success, so they stay in step;
        // the dialog is closed only after the scene has been rebuilt.
        this.screen.currentPage++;
        this.screen.levelLayer.detachChildren();
        this.screen.fetchResult = fetchLevelsResult;
        this.screen.pages.add(fetchLevelsResult.results);
        this.screen.requestRebuild();
        this.screen.updatePageLabel();
        this.screen.updatePageButtons();
        this.screen.dismissDialog();
    }
};
