/*
 * Action that runs the editor's zoomToFit, then shows the camera's u value, read after fitting and
 * formatted with zoomFormat, on the status line.
 */
package com.bratatia.ninjabees.editor;

final class ZoomToFitAction implements org.andengine.c.e.e {
	final LevelEditorScene editor;

	ZoomToFitAction(LevelEditorScene pEditor) { editor = pEditor; }

	@Override
	public void a() {
		editor.zoomToFit();
		editor.statusText.setText("Zoom to fit:  " + editor.zoomFormat.format(editor.camera.u()));
	}
}
