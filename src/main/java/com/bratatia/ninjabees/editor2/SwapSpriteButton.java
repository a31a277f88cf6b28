/*
 * A HUD toggle button that, on each tap, detaches the current panel and attaches the other one.
 * Toggled shows toolsPanel, untoggled shows buttonPanel, and currentPanel always names the
 * attached one.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.ToggleButton;

import org.andengine.opengl.d.d.c;

final class SwapSpriteButton extends ToggleButton {
	final SpriteEditor owner;
	SwapSpriteButton(final SpriteEditor owner, c textureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(0, 0, textureRegion, vertexBufferObjectManager);
		this.owner = owner;
	}
	
	@Override
	public final void onTap(final ToggleButton pButton, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if ( pButton.isToggled() ) {
			// The old panel is detached before currentPanel is reassigned, so only one panel is
			// attached to the HUD at a time.
			owner.hud.detachChild(owner.currentPanel);
			owner.currentPanel = owner.toolsPanel;
			owner.hud.attachChild(owner.currentPanel);
		} else {
			owner.hud.detachChild(owner.currentPanel);
			owner.currentPanel = owner.buttonPanel;
			owner.hud.attachChild(owner.currentPanel);			
		}			
	}
}
