/*
 * Finishes one preview load: hands owner.bitmap and owner.textureRegion to whichever listeners are
 * set.
 */
package com.bratatia.ninjabees;

final class LoadCompleteRunnable implements Runnable {
	final FrameDelayHandler handler;
	private final ImageLoadRequest request;

	LoadCompleteRunnable(FrameDelayHandler handler, ImageLoadRequest request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public final void run() {
		if (request.bitmapListener != null) {
			request.bitmapListener.onBitmapLoaded(handler.owner.bitmap);
		}
		if (request.textureListener != null) {
			request.textureListener.onTextureLoaded(handler.owner.textureRegion);
		}
		// Detaching the layer is what enqueue checks to start a new load, so an empty queue must
		// end here.
		if (handler.owner.requestQueue.size() == 0) {
			handler.owner.layer.detachSelf();
		} else {
			handler.owner.loadNext();
		}
	}
}
