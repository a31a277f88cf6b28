/*
 * Intro OK button built at the caller's x and a fixed y of 10, holding IntroScene's onPlay
 * Runnable. IntroScene moves it with setPosition, and IntroFinishTask attaches it.
 */
package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

final class OkButton extends org.andengine.c.e.j {
	final IntroScene owner;
	private final Runnable action;

	OkButton(IntroScene owner, float x, b textureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager,
			Runnable action) {
		super(x, 10, textureRegion, pVertexBufferObjectManager);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 event, float touchX, float touchY) {
		// The touch down runs the action, once per tap.
		if (event.f()) {
			action.run();
		}
		return false;
	}
}
