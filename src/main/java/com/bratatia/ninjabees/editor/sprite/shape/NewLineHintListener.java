/*
 * Toggle listener that shows a hint about creating a new line in the editor host's tool settings
 * when its button is toggled on; toggling off changes nothing.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.ToggleListener;

final class NewLineHintListener implements ToggleListener {
	
	final ShapeEditorScene editor;
	
	NewLineHintListener(ShapeEditorScene editor) {
		this.editor = editor;
	}
	
	@Override
	public void onToggled(TouchButton button) {
		if (button.isToggled())
			editor.host.getToolSettings().setText("Press and hold to create a new line.");
	}
}
