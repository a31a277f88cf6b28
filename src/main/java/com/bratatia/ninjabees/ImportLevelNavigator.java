/*
 * Level source for playing a level straight from the editor: getNext returns the same level,
 * tryOpen always returns true and refresh goes back to the editor scene. The title is the name
 * read from the loaded XML, or "untitled" when that name is null.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.level.LevelLoader;
import com.bratatia.ninjabees.storage.Level;

final class ImportLevelNavigator implements LevelSource {
    private final LevelLoader loader;
    final LevelImportCallback owner;

    ImportLevelNavigator(LevelImportCallback callback,
            LevelLoader loader) {
        this.owner = callback;
        this.loader = loader;
    }

    public final Level getNext(Level level) {
        return level;
    }

    public final String getTitle(Level level) {
        String str;
        return ((str = this.loader.getLevel().name) == null) ? "untitled"
                : str;
    }

    /**
     * Because this always returns true, LevelCompleteTimerHandler always shows the level-complete
     * menu for editor plays.
     */
    public final boolean tryOpen(Level level, boolean currentCompleted) {
        return true;
    }

    public final void refresh() {
        this.owner.owner.activity.loadScene(this.owner.owner.activity.editorScene);
    }

    /**
     * An empty method, because tryOpen never returns false.
     */
    public final void showMenu() {
    }
}
