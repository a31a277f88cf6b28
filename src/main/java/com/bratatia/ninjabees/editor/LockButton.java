/*
 * Header lock toggle. A tap flips the selected layer's row lock toggle and then sets this header
 * toggle to match it. Unlike the header eye toggle, it reports nothing to the LayerListener.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.opengl.d.d.c;
import org.andengine.opengl.e.e;

final class LockButton extends ToggleButton {

	final LayerPanel panel;

	LockButton(LayerPanel panel, final float pX,
			final float pY,
			c pTextureRegion,
			final e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.panel = panel;
	}
	
	@Override
	public final void onTap(ToggleButton button, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		panel.selectedLayer.lockButton.setToggled(!panel.selectedLayer.lockButton.isToggled());
		panel.lockButton.setToggled(panel.selectedLayer.lockButton.isToggled());
	}


}
