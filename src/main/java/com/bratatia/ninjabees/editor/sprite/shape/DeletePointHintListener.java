/*
 * Shows the delete-point hint in the host's tool settings when its button is toggled on. Toggling
 * it off changes nothing, so the text stays until another hint replaces it.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.ToggleListener;
import com.bratatia.ninjabees.editor.TouchButton;

final class DeletePointHintListener implements ToggleListener {
	final ShapeEditorScene owner;
	
	DeletePointHintListener(final ShapeEditorScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onToggled(TouchButton pButton) {
		if ( pButton.isToggled() ) {
			owner.host.getToolSettings().setText("Press and hold on points to delete them.");
		} 
	}
}
