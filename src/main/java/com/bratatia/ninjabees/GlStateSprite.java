/*
 * Button sprite for the settings dialog that wraps its own drawing in a pair of calls. glState.f()
 * runs after the inherited preDraw and glState.g() runs before the inherited postDraw, so the two
 * calls mirror each other around the draw.
 */
package com.bratatia.ninjabees;

import org.andengine.b.a.b;
import org.andengine.c.e.d;
import org.andengine.opengl.d.d.c;

final class GlStateSprite extends d {

	final SettingsDialog owner;

	GlStateSprite(SettingsDialog dialog, c textureRegion, org.andengine.opengl.e.e vertexBufferManager,
			org.andengine.c.e.e listener) {
		super(0, 0, textureRegion, vertexBufferManager, listener);
		this.owner = dialog;
	}

	@Override
	protected final void postDraw(org.andengine.opengl.util.e glState, b camera) {
		glState.g();
		super.postDraw(glState, camera);
	}

	@Override
	protected final void preDraw(org.andengine.opengl.util.e glState, b camera) {
		super.preDraw(glState, camera);
		// f() comes after the inherited pre-draw so it is applied last, and postDraw reverses the
		// order by calling g() first.
		glState.f();
	}
}
