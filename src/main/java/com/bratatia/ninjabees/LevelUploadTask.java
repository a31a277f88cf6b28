package com.bratatia.ninjabees;

import android.graphics.Bitmap;

import com.bratatia.ninjabees.storage.Level;

import java.io.IOException;

/**
 * Uploads the level with its rendered preview; a successful upload reaches the listener's
 * onSuccess, a level that cannot be read its onError.
 */
final class LevelUploadTask implements Runnable {
	final ThumbnailCallback callback;
	private final Level level;
	private final Bitmap preview;
	private final LoadListener loadListener;
	LevelUploadTask(ThumbnailCallback callback, Level level, Bitmap preview, LoadListener loadListener) {
		this.callback = callback;
		this.level = level;
		this.preview = preview;
		this.loadListener = loadListener;
	}

	@Override
	public void run() {
		try {
			callback.runnable.callback.activity.uploadLevel(level, preview, new UploadDoneNotifier(loadListener));
		} catch (IOException e) {
			loadListener.onError(e);
		}
	}
}
