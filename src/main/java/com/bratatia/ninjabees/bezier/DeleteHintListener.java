/*
 * Shows the delete hint in the owner's tool settings each time its button is toggled on; toggling
 * it off leaves the text unchanged.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.ToggleListener;

final class DeleteHintListener implements ToggleListener
{
	final BezierLineMode owner;

	DeleteHintListener(BezierLineMode owner)
	{
		this.owner = owner;
	}

	@Override
	public void onToggled(TouchButton button)
	{
		if (button.isToggled())
		{
			this.owner.gameContext.getToolSettings().setText(
					"Press and hold on points to delete them.");
		}
	}
}
