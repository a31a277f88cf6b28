package com.bratatia.ninjabees;

import android.graphics.Bitmap;

import com.bratatia.ninjabees.storage.Level;

/**
 * Receives the rendered level bitmap and starts the upload task with it, the level and the
 * original load listener.
 */
final class ThumbnailCallback implements BitmapCallback {
	final ImageUploadRunnable runnable;
	private final Level level;
	private final LoadListener loadListener;
	ThumbnailCallback(ImageUploadRunnable runnable, Level level, LoadListener loadListener) {
		this.runnable = runnable;
		this.level = level;
		this.loadListener = loadListener;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// runTask on the activity is given a new LevelUploadTask for each bitmap that arrives.
		runnable.callback.activity.runTask(new LevelUploadTask(this, level, bitmap, loadListener));
	}
}
