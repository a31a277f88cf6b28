/*
 * A rotate tool button. When toggled on it sets the owner's mode to ROTATE and shows the rotate
 * hint; when toggled off it changes nothing.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.TouchButton;

import org.andengine.opengl.d.d.c;

final class RotateButton extends TouchButton {
	
	final SpriteEditor owner;
	RotateButton(final SpriteEditor owner, c textureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		this.owner = owner;
	}
	
	@Override
	public final void onStateChanged() {
		if ( isToggled() ) {
			owner.mode = SpriteEditMode.ROTATE;
			owner.editorController.getToolSettings().setText("Select a shape and then hold and drag the rotate control to rotate.");
		} 
	}

}
