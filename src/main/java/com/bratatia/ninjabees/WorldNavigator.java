package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.ninjabees.level.LevelLoader;
import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelGroup;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * Steps through the levels stored in one world, read afresh each time; the list scene is where
 * the game returns to. A level that is not in the world has no next level.
 */
final class WorldNavigator implements LevelSource {
    final NinjaBeesActivity activity;
    private final LevelGroup world;
    private final BaseScene listScene;
    /** The levels a bonus-level check left in the sequence; null until one has been answered. */
    volatile ArrayList<Level> levels;

    WorldNavigator(NinjaBeesActivity activity, LevelGroup world, BaseScene listScene) {
        this.activity = activity;
        this.world = world;
        this.listScene = listScene;
    }

    public final Level getNext(Level current) {
        ArrayList<Level> levels = activity.gameManager.levelRepository.getLevels(world.guid);
        if (this.levels != null)
            levels.retainAll(this.levels);
        if (current == null)
            return levels.isEmpty() ? null : levels.get(0);
        int i = levels.indexOf(current);
        return i >= 0 && i < levels.size() - 1 ? levels.get(i + 1) : null;
    }

    public final String getTitle(Level level) {
        String title = new LevelLoader(new ByteArrayInputStream(level.xml.getBytes())).getLevel().name;
        return title == null || title.trim().length() == 0
                ? "" + (activity.gameManager.levelRepository.getLevels(world.guid).indexOf(level) + 1) : title;
    }

    /**
     * Unlocks the following level and stores the current one when the run set a record; false on
     * the last level.
     */
    public final boolean tryOpen(Level level, boolean currentCompleted) {
        Level next = getNext(level);
        if (currentCompleted)
            activity.gameManager.levelRepository.updateLevel(level);
        if (next != null) {
            // Reaching the bonus level unliked asks first; the check then opens the next level.
            if (next.guid.equals(activity.assaultScene.bonusName()) && !activity.gameManager.settings.isFacebookLiked())
                new Thread(new BonusLevelCheck(this, level, activity.gameManager.levelRepository.getLevels(world.guid))).start();
            else
                activity.gameManager.levelRepository.unlockLevel(next.guid);
            return true;
        }
        return false;
    }

    public final void refresh() {
        activity.loadScene(listScene);
    }

    public final void showMenu() {
        activity.loadScene(listScene);
    }
}
