/*
 * Sets the entered text on the long-pressed layer's label, then re-runs selectLayer on the current
 * selection without notifying, so the header name refreshes.
 */
package com.bratatia.ninjabees.editor;

final class RenameCallback implements TextInputCallback
{
	final LongPressListener listener;
	private final Layer layer;

	RenameCallback(LongPressListener listener, Layer layer) {
		
		this.listener = listener;
		this.layer = layer;
	}

	@Override
	public final void onTextEntered(final String text) {
		layer.nameLabel.a(text);
		listener.panel.selectLayer(listener.panel.selectedLayer, false);
		
	}

}
