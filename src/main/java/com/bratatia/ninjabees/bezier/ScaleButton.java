/*
 * The scale tool button, which overrides onStateChanged instead of using a ToggleListener;
 * whenever it is toggled on it shows the scale hint through the owner's tool settings.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.TouchButton;

final class ScaleButton extends TouchButton
{
	final BezierLineMode owner;

	ScaleButton(BezierLineMode owner, org.andengine.opengl.d.d.c textureRegion,
			org.andengine.opengl.e.e vertexBufferObjectManager)
	{
		super(textureRegion, vertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public void onStateChanged()
	{
		if (this.isToggled()) {
			this.owner.gameContext
					.getToolSettings()
					.setText(
							"Select a shape and then drag a selected control point to scale.");
		}
	}
}
