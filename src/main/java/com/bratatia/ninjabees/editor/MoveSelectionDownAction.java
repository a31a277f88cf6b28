/*
 * Action that calls moveDown on the editor's active tool and reports it on the status line.
 */
package com.bratatia.ninjabees.editor;

final class MoveSelectionDownAction implements org.andengine.c.e.e {

	final LevelEditorScene editor;

	MoveSelectionDownAction(LevelEditorScene pEditor) { editor = pEditor; }

	@Override
	public void a() {
		editor.activeTool.moveDown();
		editor.statusText.setText("Moved selection down one");
	}
}
