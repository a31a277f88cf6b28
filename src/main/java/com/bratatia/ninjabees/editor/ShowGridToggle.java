/*
 * Toggle button that shows or hides the editor's grid layer to match its toggled state after a tap
 * and reports the new state on the status line.
 */
package com.bratatia.ninjabees.editor;

final class ShowGridToggle extends ToggleButton {
	final LevelEditorScene editor;
	
	ShowGridToggle(LevelEditorScene pEditor, org.andengine.opengl.d.d.c pTiledTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion,  pVertexBufferObjectManager);
		editor = pEditor;
	}
	
	@Override
	public void onTap(ToggleButton pButton, float pX, float pY) {
		final boolean isOn = pButton.isToggled();
		
		editor.gridLayer.setVisible(isOn);
		editor.statusText.setText(
				new StringBuilder("Show grid ")
				.append(isOn ? "on" : "off")
				.toString());
	}
}
