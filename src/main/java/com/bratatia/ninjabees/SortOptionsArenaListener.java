/*
 * Maps the three LevelCallbacks methods to remote sort queries; the method names do not describe
 * the choice, but the trailing markers do. Each sets arena.searchQuery, dismisses the dialog and
 * only then calls fetchLevels.
 */
package com.bratatia.ninjabees;

final class SortOptionsArenaListener implements com.bratatia.ninjabees.LevelCallbacks {
    final ArenaBrowserScene arena;

    SortOptionsArenaListener(ArenaBrowserScene arena) {
        this.arena = arena;
    }

    @Override // NEWEST
    public void onShow() {
        arena.searchQuery = "getNewest";
        arena.dismissDialog();
        arena.fetchLevels();
    }

    @Override // TOP INSTALLED
    public void onHide() {
        arena.searchQuery = "getMostInstalled";
        arena.dismissDialog();
        arena.fetchLevels();
    }

    @Override // TOP RATED
    public void onDismiss() {
        arena.searchQuery = "getHighestRated";
        arena.dismissDialog();
        arena.fetchLevels();
    }
}
