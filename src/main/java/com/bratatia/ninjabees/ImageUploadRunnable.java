package com.bratatia.ninjabees;

import com.bratatia.ninjabees.storage.Level;

import java.io.ByteArrayInputStream;

/**
 * Runs after a successful login when the level is not yet registered. It turns the level's XML
 * into an image load request whose result goes to ThumbnailCallback, which then starts the upload
 * task.
 */
final class ImageUploadRunnable implements Runnable {
	final LoginCallback callback;
	private final Level level;
	private final LoadListener loadListener;
	ImageUploadRunnable(LoginCallback callback, Level level, LoadListener loadListener) {
		this.callback = callback;
		this.level = level;
		this.loadListener = loadListener;
	}
	@Override
	public void run() {
		// getBytes uses the platform default charset here; the bytes are the level's XML text.
		final ByteArrayInputStream data = new ByteArrayInputStream(level.xml.getBytes());
		// The level and load listener travel with the callback, so the upload step still has them
		// once the bitmap is ready.
		final ImageLoadRequest loadRequest = new ImageLoadRequest(data, new ThumbnailCallback(this, level, loadListener), null);
		// A new TextureLoader is built on every run; cancel is called before the request is
		// enqueued.
		final TextureLoader loader = new TextureLoader(callback.activity.gameManager, callback.activity.currentScene, 400);
		loader.cancel();
		loader.enqueue(loadRequest);
	}
}
