package com.bratatia.ninjabees.editor;

/**
 * Called by TouchButton when a touch turns it toggled.
 */
public interface ToggleListener {
	void onToggled(TouchButton button);
}
