/*
 * Callback interface made of three notifications that take no arguments.
 */
package com.bratatia.ninjabees;

public interface LevelCallbacks {
	void onShow();
	void onHide();
	void onDismiss();
}
