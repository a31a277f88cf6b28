package com.bratatia.ninjabees;

final class MusicMuteRunnable implements Runnable {
    private final boolean muted;
    final GameScene scene;

    MusicMuteRunnable(GameScene scene, boolean muted) {
        this.scene = scene;
        this.muted = muted;
    }

    public final void run() {
        // Passes the stored flag unchanged to loadLevel; the intro pan follows unless readyToPlay
        // was cleared (Reload).
        this.scene.loadLevel(this.muted);
        GameScene.startIntroPan(this.scene);
    }
}
