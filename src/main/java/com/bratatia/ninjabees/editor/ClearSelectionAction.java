/*
 * Action object holding the editor scene; its a() calls the scene's redo.
 */
package com.bratatia.ninjabees.editor;

final class ClearSelectionAction implements org.andengine.c.e.e {
	
		final LevelEditorScene editor;

		ClearSelectionAction(LevelEditorScene pEditor) { editor = pEditor; }

		@Override
		public void a() {
			editor.redo();
		}
	}
