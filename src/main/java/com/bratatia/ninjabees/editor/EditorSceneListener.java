/*
 * Engine callback: the two-argument a runs the editor's pending action, if any, then clears it so
 * it runs only once; the one-argument a does nothing.
 */
package com.bratatia.ninjabees.editor;

final class EditorSceneListener implements org.andengine.c.a.j {

	final LevelEditorScene editor;

	EditorSceneListener(LevelEditorScene pEditor) {
		editor = pEditor;
	}

	@Override
	public void a(Object data) {
	}

	@Override
	public void a(org.andengine.e.i.f pEngine, Object data) {

		if (editor.pendingAction != null) {
			editor.pendingAction.run();
			editor.clearPendingAction();
		}
	}        
}
