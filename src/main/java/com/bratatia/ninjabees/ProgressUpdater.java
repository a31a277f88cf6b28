package com.bratatia.ninjabees;

/**
 * Called with the most advanced loading index.
 * 
 */
final class ProgressUpdater implements Runnable {
	/**
	 * Percent complete. On an 800-pixel-wide screen, 25 gives a 200-pixel bar, and values above
	 * 100 make the bar wider than the screen.
	 */
	private final int progress;
	final SplashScene scene;

	ProgressUpdater(SplashScene splashScene, int progress2) {
		this.scene = splashScene;
		this.progress = progress2;
	}

	@Override
	public final void run() {
		// Removes the previous bar so that only one is attached. On the first run there is none.
		if (scene.progressBar != null) {
			scene.detachChild(scene.progressBar);
		}
		/*
		 * For the progress bar we have the entity render a shape that represents the width of the
		 * original image and scale the texture to the correct amount using the progress.
		 */
		int destWidth = (int) ((scene.resolution.widthPx / 100f) * progress);
		int destHeight = (int) scene.progressRegion.e();
		/* Create an array for the x and y values. */
		float x[] = { 0, destWidth, destWidth, 0 };
		float y[] = { 0, 0, destHeight, destHeight };
		/* The destHeight should be placed at the base of the screen. */
		scene.progressBar = new org.andengine.c.b.m(scene.resolution.heightPx - destHeight, x, y,
				scene.progressRegion, scene.vertexBufferObjectManager);
		scene.attachChild(scene.progressBar);
		/*
		 * We only swap out the action text when the progress reaches a certain point. Work out the
		 * step size and only change the text if we've passed that relevant point. Divide the
		 * progress by the step, if we've changed then the text must be changed.
		 */
		int numSteps = scene.messages.length;
		// The step is integer division. Five messages give 20, so progress 60 selects entry 3. The
		// stepNum < numSteps test stops progress 100, which gives step 5, from indexing past the
		// array.
		int step = 100 / numSteps;
		int stepNum = (progress / step);
		if (stepNum != scene.lastStep && stepNum < numSteps) {
			scene.statusText.a(scene.messages[progress / step]);
			// The new text has a different width, so the line is centred again.
			scene.statusText.setX((scene.resolution.widthPx / 2) - (scene.statusText.g() / 2));
		}
	}
}
