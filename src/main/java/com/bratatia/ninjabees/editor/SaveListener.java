/*
 * When a callback is set, this passes freshly built level XML to onSave. Unlike SaveAsListener, it
 * leaves savedXml unchanged.
 */
package com.bratatia.ninjabees.editor;

final class SaveListener implements org.andengine.c.e.e {
	final LevelEditorScene editor;

	SaveListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void a() {
		if (this.editor.pendingCallback != null) {
			this.editor.pendingCallback.onSave(this.editor.buildLevelXml());
		}
	}
}
