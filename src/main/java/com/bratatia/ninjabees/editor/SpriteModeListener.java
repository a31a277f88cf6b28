/*
 * Toggle listener that, when the button turns on, makes the sprite tool the editor's active page
 * and shows sprite-mode instructions; turning it off does nothing here.
 */
package com.bratatia.ninjabees.editor;

final class SpriteModeListener implements ToggleListener {

	final LevelEditorScene editor;

	SpriteModeListener(LevelEditorScene pEditor) { editor = pEditor; }

	@Override
	public void onToggled(TouchButton pButton) {
		final boolean isOn = pButton.isToggled();
		if (isOn) {

			editor.setActivePage(editor.spriteTool);
			editor.statusText.setText("Sprite Mode - drag sprites to the scene - hold and drag to move - drag to sprite chooser to delete.");
		}
	}
}
