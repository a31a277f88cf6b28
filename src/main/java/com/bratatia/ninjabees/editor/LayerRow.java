/*
 * Row entity for one layer. It forwards touches inside its eye or lock toggle to that toggle and,
 * when the row belongs to the selected layer, copies the result into the panel header's matching
 * toggle. Any other event where f() is true marks this row as pressedRow, which ReleaseListener
 * later turns into a selection. It returns true for every event, including ones it ignores.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.b.h;
import org.andengine.opengl.e.e;

final class LayerRow extends h {
	private final ToggleButton eyeButton;
	private final ToggleButton lockButton;
	final LayerPanel panel;

	LayerRow(LayerPanel panel, final float pY,
			 final float pWidth ,final e pVertexBufferObjectManager,
			 final ToggleButton eyeToggle,
			 final ToggleButton lockToggle) {
		// Rows are fixed at x 0 with 30 as the fourth constructor argument, matching the 30
		// spacing used by layoutRows.
		super(0, pY, pWidth, 30, pVertexBufferObjectManager);
		this.panel = panel;
		this.eyeButton = eyeToggle;
		this.lockButton = lockToggle;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		
		if(eyeButton.a_(pTouchAreaLocalX, pTouchAreaLocalY)) {
			eyeButton.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			if(panel.selectedLayer != null &&
					panel.selectedLayer.eyeButton == eyeButton) {
				panel.eyeButton.setToggled(eyeButton.isToggled());
			}
		} else if(lockButton.a_(pTouchAreaLocalX, pTouchAreaLocalY)) {
			lockButton.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			if(panel.selectedLayer != null &&
					panel.selectedLayer.lockButton == lockButton) {
				panel.lockButton.setToggled(lockButton.isToggled());
			}
		} else if(pSceneTouchEvent.f()) {
			// Skip selecting just yet
			panel.pressedRow = this;
		}
		
		return true;
	}

}
