package com.bratatia.ninjabees.editor;

/**
 * Moves the active tool's selection up one, then passes a message to statusText.
 */
final class MoveSelectionUpAction implements org.andengine.c.e.e {
	
		final LevelEditorScene editor;

		MoveSelectionUpAction(LevelEditorScene pEditor) { editor = pEditor; }

		@Override
		public void a() {
			editor.activeTool.moveSelectionUp();
			editor.statusText.a("Moved selection up one");
		}
	}
