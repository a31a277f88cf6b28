/*
 * When a file callback is set, this builds the level XML, passes it to onSaveAs and records it in
 * savedXml. Otherwise it does nothing.
 */
package com.bratatia.ninjabees.editor;

final class SaveAsListener implements org.andengine.c.e.e {
	final LevelEditorScene editor;

	SaveAsListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void a() {
		if (this.editor.pendingCallback != null) {
			String xml = this.editor.buildLevelXml();
			this.editor.pendingCallback.onSaveAs(xml);
			this.editor.savedXml = xml;
		}
	}
}
