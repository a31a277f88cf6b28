/*
 * Notified by TouchButton after each actual state change, when one is set.
 */
package com.bratatia.ninjabees.editor;

public interface StateListener {
	void onStateChanged(TouchButton button);
}
