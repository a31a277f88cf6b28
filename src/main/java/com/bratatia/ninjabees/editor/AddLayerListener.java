/*
 * When a() runs, appends a layer to the panel named by its new count, e.g. "layer #3" when two
 * layers already exist.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.e.e;

final class AddLayerListener implements e {

	final LayerPanel panel;

	AddLayerListener(LayerPanel panel) {
		
		this.panel = panel;
	}


	@Override
	public final void a() {
		
		panel.addLayer("layer #"+(panel.layers.size()+1), null);
	}

}
