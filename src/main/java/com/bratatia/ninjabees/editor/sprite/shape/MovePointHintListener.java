/*
 * Shows the move hint in the host's tool settings when its button is toggled on. Toggling it off
 * changes nothing, so the text stays until another hint replaces it.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.ToggleListener;
import com.bratatia.ninjabees.editor.TouchButton;

final class MovePointHintListener implements ToggleListener {
	final ShapeEditorScene owner;
	
	MovePointHintListener(final ShapeEditorScene owner) {
		this.owner = owner;
	}
	@Override
	public final void onToggled(TouchButton button) {
		if ( button.isToggled() ) {
			owner.host.getToolSettings().setText("Press and hold on a line control point then drag to move shape.");
		} 
	}
}
