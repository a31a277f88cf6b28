/*
 * Groups the widgets of one layer row: its eye and lock toggles, its name label and its row
 * entity, plus the owning panel.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.b.h;
import org.andengine.c.f.b_2;

public final class Layer {
	final LayerPanel panel;
	public final ToggleButton eyeButton;
	public final ToggleButton lockButton;
	public final b_2 nameLabel;
	public final h row;

	public Layer(LayerPanel panel, final ToggleButton eyeButton,
			final ToggleButton lockButton,
			final b_2 nameLabel,
			final h row) {

		this.panel = panel;
		this.eyeButton = eyeButton;
		this.lockButton = lockButton;
		this.nameLabel = nameLabel;
		this.row = row;
	}
	
	/**
	 * The name shown on the layer's row; objects are written with it.
	 */
	public final String getName() {
		return this.nameLabel.c().toString();
	}

	/**
	 * Combines the label's and the row's hash codes. equals is not overridden, so lookups in
	 * LayerPanel.layerStates match only the same Layer instance.
	 */
	@Override
	public final int hashCode() {
		return this.nameLabel.hashCode() + this.row.hashCode();
	}
}
