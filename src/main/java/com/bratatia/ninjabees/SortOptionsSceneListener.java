package com.bratatia.ninjabees;

/**
 * Maps the three callbacks to sort queries, as marked. The query must be set before fetchLevels
 * runs, which reads it.
 */
final class SortOptionsSceneListener implements com.bratatia.ninjabees.LevelCallbacks {
    final SortOptionsScene parent;

    SortOptionsSceneListener(SortOptionsScene parent) {
        this.parent = parent;
    }

    @Override // NEWEST
    public void onShow() {
        parent.arena.searchQuery = "getNewest";
        parent.close();
        parent.arena.fetchLevels();
    }

    @Override // TOP INSTALLED
    public void onHide() {
        parent.arena.searchQuery = "getMostInstalled";
        parent.close();
        parent.arena.fetchLevels();
    }

    @Override // TOP RATED
    public void onDismiss() {
        parent.arena.searchQuery = "getHighestRated";
        parent.close();
        parent.arena.fetchLevels();
    }
}
