/*
 * Action that passes 1.0 to the editor camera's b method and reports 100% zoom on the status line.
 */
package com.bratatia.ninjabees.editor;

final class Zoom100Action implements org.andengine.c.e.e {

	final LevelEditorScene editor;

	Zoom100Action(LevelEditorScene pEditor) { editor = pEditor; }

	@Override
	public void a() {
		editor.camera.b(1.0F);
		editor.statusText.setText("Zoom 100%");
	}
}
