/*
 * Reacts to a toggle button: switching it on makes the editor's bezierTool the active page and
 * puts the bezier usage hint into the status text.
 */
package com.bratatia.ninjabees.editor;

final class BezierLineModeListener implements ToggleListener {
	final LevelEditorScene editor;
	BezierLineModeListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void onToggled(TouchButton button) {
		// Switching on activates bezierTool; switching off changes nothing.
		if ((button.isToggled())) {
			editor.setActivePage(this.editor.bezierTool);
			this.editor.statusText.setText("Bezier Line Mode - press and hold to create control points - press and move control points to select and move.");
		}
	}
}
