/*
 * Resume button for LevelMenuScene, built at 0,0 and positioned by the scene. It calls
 * pGLState.f() after the inherited preDraw.
 */
package com.bratatia.ninjabees;

import org.andengine.b.a.b;
import org.andengine.c.e.d;
import org.andengine.opengl.d.d.c;

final class ResumeButton extends d {
	final LevelMenuScene owner;

	ResumeButton(LevelMenuScene owner, c resumeButtonRegion,
			org.andengine.opengl.e.e vertexBufferObject, org.andengine.c.e.e itemClickListener) {
		super(0, 0, resumeButtonRegion, vertexBufferObject, itemClickListener);
		this.owner = owner;
	}

	@Override
	protected final void postDraw(org.andengine.opengl.util.e pGLState, b pCamera) {
		// g() runs before super.postDraw, the reverse of preDraw's order, so the two calls bracket
		// the inherited drawing.
		pGLState.g();
		super.postDraw(pGLState, pCamera);
	}

	@Override
	protected final void preDraw(org.andengine.opengl.util.e pGLState, b pCamera) {
		super.preDraw(pGLState, pCamera);

		pGLState.f();
	}
}
