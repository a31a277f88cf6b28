/*
 * Shows the editor's fixed help text in a dialog with only an OK button, posted to the UI thread
 * when its toolbar button is pressed.
 */
package com.bratatia.ninjabees.editor;

/**
 * Opens the help text that explains the editor's tools.
 */
final class HelpAction implements org.andengine.c.e.e {
	/**
	 * One string, with line breaks between the topics: modes, the file and properties buttons, the
	 * view and drawing-order buttons with the toggles, then layers.
	 */
	private static final String HELP =
			"Modes (first buttons of the toolbar): Sprite mode - drag sprites from the chooser on the right into the level, "
			+ "hold and drag a sprite to move it, drop it on the chooser to delete it; the rotate tool turns it. "
			+ "Bezier line and cardinal spline modes - press and hold to add control points, "
			+ "then edit, delete, move, rotate or scale them with the tools on the right; "
			+ "bend adds curve handles to bezier lines.\n"
			+ "Undo and redo step through your edits. Save test-plays the level, save as stores it in the Dojo. "
			+ "The properties button sets the name, size and physics of the level.\n"
			+ "Zoom to fit or to 100%; scroll by dragging the empty level, scroll lock stops that. "
			+ "Up, down, top and bottom change the drawing order of the selection. "
			+ "The toggles show the grid, snap to the grid and show a close-up of the point being edited.\n"
			+ "Layers (top left panel): add, copy, remove, hide and lock layers; hold a layer to rename it.";

	final LevelEditorScene editor;

	HelpAction(LevelEditorScene pEditor) {
		editor = pEditor;
	}

	@Override
	public void a() {
		// The dialog is built on the UI thread. Passing no listener gives the OK-only form of
		// EditorDialogRunnable.
		editor.gameContext.activity.runOnUiThread(new EditorDialogRunnable(editor, "Help", HELP, null));
	}
}
