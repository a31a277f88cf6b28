/*
 * When its toggle button is switched on, this sets the editor's cardinalTool as the active page
 * and shows the cardinal spline hint. Switching it off does nothing.
 */
package com.bratatia.ninjabees.editor;

final class CardinalSplineModeListener implements ToggleListener {
	final LevelEditorScene editor;
	CardinalSplineModeListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void onToggled(TouchButton button) {
		if ((button.isToggled())) {
			editor.setActivePage(this.editor.cardinalTool);
			this.editor.statusText.setText("Cardinal Spline Mode - press and hold to create control points - press and move control points to select and move.");
		}
	}
}
