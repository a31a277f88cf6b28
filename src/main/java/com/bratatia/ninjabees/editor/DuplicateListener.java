/*
 * When a() runs with a selection, inserts a layer named "Copy of <name>" just after the selected
 * one. It then calls layoutRows, because addLayer placed the new row by count at the list end.
 * Without a selection it does nothing.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.e.e;

final class DuplicateListener implements e {

	final LayerPanel panel;

	DuplicateListener(LayerPanel panel) {
		
		this.panel = panel;
	}

	@Override
	public final void a() {
		if(panel.selectedLayer != null) {
			panel.addLayer("Copy of "+ panel.selectedLayer.nameLabel.c(), panel.selectedLayer);
			panel.layoutRows();
		}
	}

}
