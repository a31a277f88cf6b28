/*
 * Toggle button that copies its toggled state into the editor's overlaysEnabled flag after a tap
 * and reports the new state on the status line.
 */
package com.bratatia.ninjabees.editor;

final class ShowOverlayCameraToggle extends ToggleButton {
	final LevelEditorScene editor;
	
	
	ShowOverlayCameraToggle(LevelEditorScene pEditor, org.andengine.opengl.d.d.c pTiledTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion,  pVertexBufferObjectManager);
		editor = pEditor;
	}
	
	@Override
	public void onTap(ToggleButton pButton, float pX, float pY) {
		final boolean isOn = pButton.isToggled();
	
		editor.overlaysEnabled = isOn;
		
		editor.statusText.setText(
				new StringBuilder("Show overlay camera during edits is: ")
				.append(isOn ? "on" : "off")
				.toString());
	}
}
