package com.bratatia.ninjabees;

/**
 * The start's slow part: preload (in the background) builds the game context, worlds, levels and
 * scenes, with progress 2 to 98; complete (on the UI thread) finishes the setup and shows the
 * main menu. When the game context cannot be made the activity is already finishing.
 */
final class DefaultsLoader implements PreloadStep {
    final NinjaBeesActivity activity;

    DefaultsLoader(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void preload() {
        activity.initGameManager();
        if (activity.gameManager != null) {
            activity.startScenes();
        }
    }

    @Override
    public final void complete() {
        if (activity.gameManager != null) {
            activity.onSetupGame();
            activity.loadScene(activity.mainMenuScene);
        }
    }
}
