/*
 * Action that calls sendToBack on the editor's active tool and reports the move on the status
 * line.
 */
package com.bratatia.ninjabees.editor;

final class MoveSelectionBottomAction implements org.andengine.c.e.e {
	
		final LevelEditorScene editor;

		MoveSelectionBottomAction(LevelEditorScene pEditor) { editor = pEditor; }

		@Override
		public void a() {
			editor.activeTool.sendToBack();
			editor.statusText.setText("Moved selection to the bottom");
		}
	}
