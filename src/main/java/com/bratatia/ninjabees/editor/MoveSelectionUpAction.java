/*
 * Action that calls moveUp on the editor's active tool and reports it on the status line.
 */
package com.bratatia.ninjabees.editor;

final class MoveSelectionUpAction implements org.andengine.c.e.e {
	
		final LevelEditorScene editor;

		MoveSelectionUpAction(LevelEditorScene pEditor) { editor = pEditor; }

		@Override
		public void a() {
			editor.activeTool.moveUp();
			editor.statusText.setText("Moved selection up one");
		}
	}
