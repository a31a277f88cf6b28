/*
 * Callbacks from LayerPanel and RowEyeButton when a layer's visibility, its presence or the
 * selection changes.
 */
package com.bratatia.ninjabees.editor;

public interface LayerListener {
	void onLayerEnabled(EntityLayer layer);
	void onLayerDisabled(EntityLayer layer);
	void onLayerRemoved(LayerPanel panel, int removedIdx, EntityLayer removedLayer);
	void onSelectionChanged();
}
