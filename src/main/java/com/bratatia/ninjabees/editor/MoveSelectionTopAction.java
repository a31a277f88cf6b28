/*
 * Action that calls bringToFront on the editor's active tool and reports the move on the status
 * line.
 */
package com.bratatia.ninjabees.editor;

final class MoveSelectionTopAction implements org.andengine.c.e.e {
		
			final LevelEditorScene editor;
	
			MoveSelectionTopAction(LevelEditorScene pEditor) { editor = pEditor; }
	
			@Override
			public void a() {
				editor.activeTool.bringToFront();
				editor.statusText.setText("Moved selection to the top");
			}
		}
