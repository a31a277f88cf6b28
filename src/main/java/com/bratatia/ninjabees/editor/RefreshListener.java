/*
 * The a() method does nothing except call the editor's undo().
 */
package com.bratatia.ninjabees.editor;

final class RefreshListener implements org.andengine.c.e.e {
	final LevelEditorScene editor;

	RefreshListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void a() {
		this.editor.undo();
	}
}
