/*
 * Level source for the Dojo that walks the activity's dojoLevels list in order, unlocks the next
 * level when one is completed, and shows the congratulations screen when the list runs out.
 */
package com.bratatia.ninjabees;

import com.bratatia.ninjabees.level.LevelLoader;
import com.bratatia.ninjabees.storage.Level;

import java.io.ByteArrayInputStream;

final class LevelNavigator implements LevelSource {
    final LevelSelectRunnable owner;

    LevelNavigator(LevelSelectRunnable runnable) {
        this.owner = runnable;
    }

    public final Level getNext(Level current) {
        // A null level starts at the first entry, and get(0) throws if dojoLevels is empty.
        if (current == null)
            return this.owner.owner.activity.dojoLevels.get(0);
        int i;
        // For the list [A, B, C], B gives C, while C and any level not in the list give null.
        return ((i = this.owner.owner.activity.dojoLevels.indexOf(current)) >= 0)
                && (i < this.owner.owner.activity.dojoLevels.size() - 1)
                ? this.owner.owner.activity.dojoLevels.get(i + 1) : null;
    }

    public final String getTitle(Level level) {
        LevelLoader loader = new LevelLoader(new ByteArrayInputStream(
                level.xml.getBytes()));
        String title;
        // A null or blank name falls back to the 1-based position, so the second level is titled
        // "2" and a level missing from the list is titled "0".
        return ((title = loader.getLevel().name) == null)
                || (title.trim().length() == 0)
                ? ""
                        + (this.owner.owner.activity.dojoLevels.indexOf(level) + 1)
                : title;
    }

    public final boolean tryOpen(Level level, boolean currentCompleted) {
        // The next level is looked up before the current one is saved.
        Level next = getNext(level);
        if (currentCompleted)
            this.owner.owner.activity.gameManager.levelRepository.updateLevel(level);
        // The return value tells LevelCompleteTimerHandler whether to show its menu or call
        // showMenu.
        if (next != null) {
            this.owner.owner.activity.gameManager.levelRepository
                    .unlockLevel(next.guid);
            return true;
        }
        return false;
    }

    public final void refresh() {
        this.owner.owner.activity.loadScene(this.owner.owner.activity.dojoScene);
    }

    public final void showMenu() {
        // The scene's a_ receives a WorldSelectionRunnable, which builds the congratulations
        // screen.
        this.owner.owner.activity.gameScene.a_(new WorldSelectionRunnable(this));
    }
}
