package com.bratatia.ninjabees;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

final class GameUpdateHandler implements a {
    final GameScene scene;

    GameUpdateHandler(GameScene scene) {
        this.scene = scene;
    }

    /**
     * Waits until no piece is selected, then unregisters itself and loads the next shot. When no
     * shot is left, the enemy timers start instead.
     */
    public final void a(b timerHandler) {
        if (this.scene.selectedPiece == null) {
            this.scene.unregisterUpdateHandler(timerHandler);
            if (!GameScene.loadNextShot(this.scene)) {
                this.scene.slingshot.reset();
                GameScene.startEnemyTimers(this.scene);
            }
        }
    }
}
