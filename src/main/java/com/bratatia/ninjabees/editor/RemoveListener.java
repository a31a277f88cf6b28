/*
 * When a() runs, removes the selected layer through LayerPanel.removeLayer, which also chooses the
 * next selection.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.e.e;

final class RemoveListener implements e {

	final LayerPanel panel;

	RemoveListener(LayerPanel panel) {
		
		this.panel = panel;
	}


	@Override
	public final void a() {
		
		panel.removeLayer(panel.selectedLayer);
		
	}

}
