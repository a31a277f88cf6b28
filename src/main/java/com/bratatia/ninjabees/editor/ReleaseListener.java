/*
 * When the press detector calls a and a row is pending, resets the old selected row's alpha to 0.
 * It then selects the pressed row's Layer, read from its user data, with notification, and clears
 * pressedRow.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.input.a.b.c;

final class ReleaseListener implements c {

	final LayerPanel panel;

	ReleaseListener(LayerPanel panel) {
		
		this.panel = panel;
	}

	@Override
	public final void a(float pAccumulatedX, float pAccumulatedY) {
		
		if(panel.pressedRow != null) {
			if(panel.selectedRowSprite != null) {
				panel.selectedRowSprite.setAlpha(0);
			}
			panel.selectLayer((Layer)panel.pressedRow.getUserData(), true);
			panel.pressedRow = null;
		}
	}

}
