/*
 * Toolbar entity of the sprite editor that reports the width given at construction as its value
 * and passes each touch first to the editor's tools button, then to whichever panel is current.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.widget.ValueEntity;

final class ToolbarHud extends ValueEntity {

	final SpriteEditor editor;

	private final float toolbarHeight;
	private final float hudWidth;
	
	ToolbarHud(SpriteEditor editor, float cameraWidth, float cameraHeight,
			org.andengine.opengl.e.e vertexBufferObjectManager, float hudWidth) {
		super(cameraWidth, 48,
				120, cameraHeight, vertexBufferObjectManager);
		this.editor = editor;
		this.toolbarHeight = 48;
		this.hudWidth = hudWidth;
	}

	@Override
	public final float getValue() {
		return hudWidth;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean result = false;
		// the button panel is placed 50 units below the top of the hud
		float ya = editor.currentPanel == editor.buttonPanel ? pSceneTouchEvent
				.c() - 50 : pSceneTouchEvent.c();
		// Short-circuit: the current panel sees the touch only when the tools button does not
		// handle it, and the result is true if either handled it.
		if (editor.toolsButton.a(pSceneTouchEvent,
				pSceneTouchEvent.b(), pSceneTouchEvent.c())
				|| editor.currentPanel.a(pSceneTouchEvent, pSceneTouchEvent.b(),
						ya)) {
			result = true;
		}
		return result;
	}
}
