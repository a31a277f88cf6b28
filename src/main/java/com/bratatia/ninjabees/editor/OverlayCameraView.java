package com.bratatia.ninjabees.editor;

/**
 * A frame on the HUD that shows the level around the point being edited through its own camera,
 * so the finger does not hide it. Hidden until an edit is under way.
 */
final class OverlayCameraView extends org.andengine.c.b.h {
	final org.andengine.b.a.c camera;
	private final org.andengine.c.a_2 level;

	OverlayCameraView(final float pX, final float pY, final float pSize, final org.andengine.c.a_2 pLevel,
			final org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(pX, pY, pSize, pSize, pVertexBufferObjectManager);
		this.camera = new org.andengine.b.a.c(pSize, pSize);
		this.level = pLevel;
		setVisible(false);
	}

	@Override
	protected void onManagedDraw(final org.andengine.opengl.util.e pGLState, final org.andengine.b.a.b pCamera) {
		super.onManagedDraw(pGLState, pCamera);
		level.onDraw(pGLState, camera);
	}
}
