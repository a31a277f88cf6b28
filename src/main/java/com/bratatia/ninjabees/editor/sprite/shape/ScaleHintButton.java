/*
 * A toolbar button that puts the scale hint into the host's tool settings when its state changes
 * to toggled. It reacts by overriding onStateChanged instead of taking a listener, and does
 * nothing when toggled off.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.TouchButton;

final class ScaleHintButton extends TouchButton {
	final ShapeEditorScene owner;

	ScaleHintButton(final ShapeEditorScene owner, final org.andengine.opengl.d.d.c textureRegion,
			final org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public final void onStateChanged() {
		if ( isToggled() ) {
			owner.host.getToolSettings().setText("Select a shape and then drag a selected control point to scale.");
		} 
	}
}
