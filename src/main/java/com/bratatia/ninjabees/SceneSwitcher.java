package com.bratatia.ninjabees;

import com.bratatia.andengine.utils.BaseScene;

/**
 * Runs on the update thread: the current scene is left and hidden before the next one is entered
 * and shown, so the old scene's onExit (which saves or resets the camera) cannot undo the new
 * scene's onEnter.
 */
final class SceneSwitcher implements Runnable {
    final NinjaBeesActivity activity;
    private final BaseScene next;

    SceneSwitcher(NinjaBeesActivity activity, BaseScene next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void run() {
        BaseScene old = activity.currentScene;
        if (old != null) {
            old.onExit();
            NinjaBeesActivity.hideScene(old);
        }
        activity.currentScene = next;
        // The menu's button HUD would stay over the next scene and take its touches.
        activity.camera.a((org.andengine.b.a.a.a) null);
        next.onEnter();
        activity.showScene(next);
    }
}
