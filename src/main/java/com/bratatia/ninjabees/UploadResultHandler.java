package com.bratatia.ninjabees;

import com.bratatia.ninjabees.agents.RegistrationCallback;
import com.bratatia.ninjabees.storage.Level;

/**
 * After an upload: on success the level is recorded as shared under its hash and onDone runs; on
 * failure the connection message is shown.
 */
final class UploadResultHandler implements RegistrationCallback {
    final NinjaBeesActivity activity;
    private final Level level;
    private final Runnable onDone;

    UploadResultHandler(NinjaBeesActivity activity, Level level, Runnable onDone) {
        this.activity = activity;
        this.level = level;
        this.onDone = onDone;
    }

    @Override
    public final void onSuccess(String hash) {
        activity.gameManager.levelRepository.registerLevel(level.guid, hash);
        onDone.run();
    }

    @Override
    public final void onFailure() {
        activity.showMessage("Failed", "Failed to share level - please ensure you have a working internet connection.");
    }
}
