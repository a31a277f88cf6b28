package com.bratatia.ninjabees.editor;

/**
 * Undoes the last command; posted by reset() so that it runs after the edit that made a bad
 * shape has been submitted, and not inside that shape's redraw.
 */
final class UndoRunnable implements Runnable {
	final LevelEditorScene editor;

	UndoRunnable(LevelEditorScene pEditor) {
		editor = pEditor;
	}

	@Override
	public void run() {
		editor.undo();
	}
}
