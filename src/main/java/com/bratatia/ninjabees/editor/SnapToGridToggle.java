/*
 * Toggle button that copies its toggled state into the editor's snapEnabled flag after a tap and
 * reports snap-to-grid on or off on the status line.
 */
package com.bratatia.ninjabees.editor;

final class SnapToGridToggle extends ToggleButton {
	
	final LevelEditorScene editor;
	
	
	SnapToGridToggle(LevelEditorScene pEditor, org.andengine.opengl.d.d.c pTiledTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion,  pVertexBufferObjectManager);
		editor = pEditor;
	}
	
	@Override
	public void onTap(ToggleButton pButton, float pX, float pY) {
		
		final boolean isOn = pButton.isToggled();
	
		editor.snapEnabled = isOn;
		
		editor.statusText.setText(
				new StringBuilder("Snap to grid ")
				.append(isOn ? "on" : "off")
				.toString());
	}
}
