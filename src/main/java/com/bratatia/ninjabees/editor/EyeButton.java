/*
 * Header eye toggle at x 4 that mirrors the selected layer. A tap flips the selected row's eye
 * toggle and then calls that row toggle's own onTap, so the enable or disable notice still reaches
 * the LayerListener.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.opengl.d.d.c;
import org.andengine.opengl.e.e;

final class EyeButton extends ToggleButton {
	
	final LayerPanel panel;
	
	
	@Override
	public final void onTap(ToggleButton button, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		panel.selectedLayer.eyeButton.setToggled(!panel.selectedLayer.eyeButton.isToggled());
		panel.selectedLayer.eyeButton.onTap(panel.selectedLayer.eyeButton, pTouchAreaLocalX, pTouchAreaLocalY);
	}


	EyeButton(LayerPanel panel, final float pY,
			c pTextureRegion,
			final e pVertexBufferObjectManager) {
		super(4, pY, pTextureRegion, pVertexBufferObjectManager);
		this.panel = panel;
	}

}
