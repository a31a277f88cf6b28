package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Runs on its own thread when the level sequence reaches the bonus level before the page is liked:
 * shows the prompt on the UI thread and waits for its answer. A skip leaves the bonus level out of
 * the navigator's sequence; either way the level after the current one is then opened.
 */
final class BonusLevelCheck implements Runnable {
    final WorldNavigator owner;
    private final Level current;
    ArrayList<Level> levels;

    BonusLevelCheck(WorldNavigator navigator, Level current, ArrayList<Level> levels) {
        this.owner = navigator;
        this.current = current;
        this.levels = levels;
    }

    @Override
    public final void run() {
        CountDownLatch latch = new CountDownLatch(1);
        this.owner.activity.runOnUiThread(new FacebookBonusPrompt(this, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            return;
        }
        this.owner.levels = this.levels;
        this.owner.tryOpen(this.current, false);
    }

    /** The levels without the one the bonus tile covers. */
    ArrayList<Level> withoutBonusLevel(ArrayList<Level> levels) {
        ArrayList<Level> rest = new ArrayList<Level>(levels);
        for (Level level : levels) {
            if (level.guid.equals(this.owner.activity.assaultScene.bonusName())) {
                rest.remove(level);
            }
        }
        return rest;
    }
}
