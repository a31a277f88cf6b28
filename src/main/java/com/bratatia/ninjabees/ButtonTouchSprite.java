package com.bratatia.ninjabees;

import org.andengine.opengl.d.d.b;

final class ButtonTouchSprite extends org.andengine.c.e.j {

	final ResultScene owner;
	private final Runnable callback;

	ButtonTouchSprite(ResultScene resultScene, float x,
			b region, org.andengine.opengl.e.e engine, Runnable callback) {
		super(x, 0, region, engine);
		this.owner = resultScene;
		this.callback = callback;
	}

	/**
	 * The touch down runs the callback. Every touch event is consumed. The callback must not be
	 * null.
	 */
	@Override
	public final boolean a(org.andengine.input.a.a_2 event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (event.f()) {
			callback.run();
		}
		return true;
	}
}
