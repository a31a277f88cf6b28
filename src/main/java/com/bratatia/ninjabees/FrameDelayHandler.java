/*
 * Counts onUpdate calls for one TextureLoader request. TextureLoader.loadNext registers it after
 * parsing the level.
 */
package com.bratatia.ninjabees;

import org.andengine.b.b.c;

final class FrameDelayHandler implements c {
	final TextureLoader owner;
	private final ImageLoadRequest request;
	private int frames;

	FrameDelayHandler(TextureLoader owner, ImageLoadRequest request) {
		this.owner = owner;
		this.request = request;
		frames = 0;
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		frames++;
		// On the second update it unregisters itself, stores layer.getSnapshot() in owner.bitmap
		// and passes a LoadCompleteRunnable to engineScene.a_. After that the count only grows
		// past 2, so this block never runs again.
		if (frames == 2) {
			owner.engineScene.unregisterUpdateHandler(this);

			owner.bitmap = owner.layer
					.getSnapshot();

			owner.engineScene.a_(new LoadCompleteRunnable(this, request));
		}
	}

	@Override
	public final void reset() {

	}
}
