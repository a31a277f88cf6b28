package com.bratatia.ninjabees.editor;

/**
 * The action held while the save prompt is open: leaves the editor for the scene that opened it.
 */
final class ExitEditorRunnable implements Runnable {
	final LevelEditorScene editor;

	ExitEditorRunnable(LevelEditorScene pEditor) {
		editor = pEditor;
	}

	@Override
	public void run() {
		editor.gameContext.activity.loadScene(editor.parentScene);
	}
}
