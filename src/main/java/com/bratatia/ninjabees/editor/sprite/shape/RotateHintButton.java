/*
 * A toolbar button that puts the rotate hint into the host's tool settings when its state changes
 * to toggled. It reacts by overriding onStateChanged instead of taking a listener, and does
 * nothing when toggled off.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.TouchButton;

final class RotateHintButton extends TouchButton {
	final ShapeEditorScene owner;
	
	RotateHintButton(final ShapeEditorScene owner, final org.andengine.opengl.d.d.c textureRegion,
			final org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		this.owner = owner;
	}
	
	@Override
	public final void onStateChanged() {
		if ( isToggled() ) {
			owner.host.getToolSettings().setText("Select a shape and then use the rotate control to rotate it.");
		} 
	}

}
