/*
 * Holds the runnable given to ShareMenuScene.slideOut. The two-argument a runs it unless it is
 * null, and the one-argument a does nothing.
 */
package com.bratatia.ninjabees;

final class SlideOutEndListener implements org.andengine.c.a.j {

	final ShareMenuScene owner;
	private final Runnable callback;

	SlideOutEndListener(ShareMenuScene shareMenuScene, Runnable callback) {
		this.owner = shareMenuScene;
		this.callback = callback;
	}

	@Override
	public final void a(Object entity) {

	}

	@Override
	public final void a(org.andengine.e.i.f modifier, Object entity) {
		if (callback != null)
			callback.run();
	}
}
