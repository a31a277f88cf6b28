/*
 * Builds a CongratulationsScene with the game manager as its context and a background texture
 * region, makes the Dojo scene its parent, and loads it. LevelNavigator.showMenu hands it to the
 * game scene's a_ when no next Dojo level exists.
 */
package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.BaseScene;
import com.bratatia.ninjabees.assets.SpriteId;

final class WorldSelectionRunnable implements Runnable {
    final LevelNavigator owner;

    WorldSelectionRunnable(LevelNavigator navigator) {
        this.owner = navigator;
    }

    @Override
    public final void run() {
        BaseScene scene = new CongratulationsScene(this,
                this.owner.owner.owner.activity.gameManager,
                this.owner.owner.owner.activity.gameManager.loader.getTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_2));
        // The parent is set before loading, so the scene is placed under the Dojo scene.
        scene.parentScene =
                this.owner.owner.owner.activity.dojoScene;
        this.owner.owner.owner.activity.loadScene(scene);
    }
}
