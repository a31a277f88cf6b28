/*
 * Toggle listener that, when its button is toggled on, shows a hint in the editor host's tool
 * settings on selecting and dragging points.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.ToggleListener;

final class EditPointsHintListener implements ToggleListener {
	
	final ShapeEditorScene editor;
	
	EditPointsHintListener(ShapeEditorScene editor) {
		this.editor = editor;
	}
	
	@Override
	public void onToggled(TouchButton button) {
		// Toggling off leaves the current text in place.
		if (button.isToggled())
			editor.host.getToolSettings().setText("Press and hold on points to edit them (drag to move once selected).");
	}
}
