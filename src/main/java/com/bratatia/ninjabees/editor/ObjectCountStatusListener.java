/*
 * When a() runs, this builds a status line from the unsaved flag and the level layer's child
 * count. It passes showLevelProperties two string resources, the current settings and a
 * SizeSelectionCallbackImpl, then shows the line.
 */
package com.bratatia.ninjabees.editor;

import com.bratatia.ninjabees.ColorIds;

final class ObjectCountStatusListener implements org.andengine.c.e.e {
	final LevelEditorScene editor;

	ObjectCountStatusListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}
	@Override
	public final void a() {
		StringBuilder sb = new StringBuilder();
		if (this.editor.hasUnsavedChanges()) {
			sb.append(" (unsaved) ");
		}
		// With unsaved changes and 12 children the text reads " (unsaved)  - objects: 12".
		sb.append(" - objects: " + this.editor.levelLayer.getChildCount());
		this.editor.showLevelProperties(this.editor.gameContext.activity.getResources().getString(ColorIds.colorTwo), this.editor.gameContext.activity.getResources().getString(ColorIds.colorOne), this.editor.levelSettings, new SizeSelectionCallbackImpl(this));
		this.editor.statusText.setText(sb.toString());
	}
}
