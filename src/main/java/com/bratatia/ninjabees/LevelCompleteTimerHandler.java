/*
 * Handler that fires once after the last enemy dies: it unregisters itself, raises the level's
 * stored stars and high score where they were beaten, and then asks the level source whether to
 * show the level-complete menu. The record flag it passes is true when either the stars or the
 * score improved.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class LevelCompleteTimerHandler implements a {
    private final int stars;
    final EnemyDeathRunnable owner;

    LevelCompleteTimerHandler(EnemyDeathRunnable runnable,
            int stars) {
        this.owner = runnable;
        this.stars = stars;
    }

    public final void a(b timerHandler) {
        // Unregistering first keeps the records from being written again on later ticks.
        this.owner.scene.unregisterUpdateHandler(timerHandler);
        boolean newOrHigherScoreRecord = false;
        // Only a higher count counts, so 3 stars over a stored 1 is stored, while 2 under a stored
        // 3 is not.
        if (this.stars > this.owner.scene.level.achievements) {
            this.owner.scene.level.achievements = this.stars;
            newOrHigherScoreRecord = true;
        }
        // An equal score is not a record, and the menu then shows the old high score with false.
        if (this.owner.scene.score > this.owner.scene.level.highScore) {
            this.owner.scene.level.highScore = this.owner.scene.score;
            newOrHigherScoreRecord = true;
            this.owner.scene.levelMenu
                    .setHighScore(this.owner.scene.level.highScore, true);
        } else {
            this.owner.scene.levelMenu
                    .setHighScore(this.owner.scene.level.highScore, false);
        }
        // A LevelNavigator saves the level when the flag is set and returns false when no next
        // level exists. In that case showMenu takes over instead of the menu.
        if (this.owner.scene.levelLoader.tryOpen(this.owner.scene.level,
                newOrHigherScoreRecord)) {
            this.owner.scene.levelMenu.clearOverlay();
            this.owner.scene.levelMenu
                    .setScore(this.owner.scene.score);
            this.owner.scene.hud.setVisible(false);
            this.owner.scene.gameContext.audio.stopMusic();
            this.owner.scene.levelMenu
                    .showState(LevelState.LevelComplete);
            this.owner.scene.levelMenu
                    .animateIn();
            this.owner.scene.a(
                    this.owner.scene.levelMenu,
                    false, true, true);
        } else {
            this.owner.scene.levelLoader.showMenu();
        }
    }
}
