/*
 * Eye toggle at x 4 on each layer row. After a tap it finds the row's Layer from user data and
 * that layer's EntityLayer. It reports onLayerEnabled when now toggled and onLayerDisabled when
 * not. Without a listener, nothing is reported.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.opengl.d.d.c;
import org.andengine.opengl.e.e;

final class RowEyeButton extends ToggleButton {
	
	final LayerPanel panel;


	RowEyeButton(LayerPanel panel, float y,
			c pTextureRegion, e pVertexBufferObjectManager) {
		super(4, y, pTextureRegion, pVertexBufferObjectManager);
		this.panel = panel;
	}

	@Override
	public final void onTap(ToggleButton button, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		final Layer layer = (Layer)button.getUserData();
		final EntityLayer layerWrapper = panel.layerStates.get(layer);
		if(panel.listener != null) {
			if(button.isToggled()) {
				panel.listener.onLayerEnabled(layerWrapper);
			} else {
				panel.listener.onLayerDisabled(layerWrapper);
			}
		}
	}

}
