/*
 * Shows the bend instructions in the owner's tool settings each time its button is toggled on;
 * toggling it off leaves the current text unchanged.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.TouchButton;
import com.bratatia.ninjabees.editor.ToggleListener;

final class BendHintListener implements ToggleListener
{
	final BezierLineMode owner;

	BendHintListener(BezierLineMode owner)
	{
		this.owner = owner;
	}

	@Override
	public void onToggled(TouchButton button)
	{
		if (button.isToggled())
		{
			this.owner.gameContext
					.getToolSettings()
					.setText(
							"Press and hold on a line control point then drag to create bezier control point.");
		}
	}
}
