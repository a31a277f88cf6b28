/*
 * Toggle button for scroll lock: on a tap it sets the editor's inputBlocked flag to the toggled
 * state, passes the opposite value to the scroll detector, and reports the state.
 */
package com.bratatia.ninjabees.editor;

final class ScrollLockToggle extends ToggleButton {
	final LevelEditorScene editor;

	ScrollLockToggle(LevelEditorScene pEditor,	org.andengine.opengl.d.d.c pTiledTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion,  pVertexBufferObjectManager);
		editor = pEditor;
	}

	@Override
	public void onTap(ToggleButton pButton, float pX, float pY) {					
		final boolean isOn = pButton.isToggled();

		editor.inputBlocked = isOn;
		editor.scrollDetector.a(!isOn);

		editor.statusText.setText(
				new StringBuilder("Scroll lock ")
				.append(isOn ? "on" : "off")
				.toString());
	}
}
