/*
 * A toggle listener that, when its button turns on, switches the owner sprite editor to EDIT mode
 * and shows the edit hint. Turning the button off leaves both the mode and the text as they were.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.ToggleListener;
import com.bratatia.ninjabees.editor.TouchButton;

final class EditButtonListener  implements ToggleListener {

	final SpriteEditor owner;
	EditButtonListener(final SpriteEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onToggled(TouchButton button) {
		if ( button.isToggled() ) {
			owner.mode = SpriteEditMode.EDIT;
			owner.editorController.getToolSettings().setText("Press and hold on sprites to edit them (drag to move once selected).");
		} 
	}
}
