/*
 * Callbacks for a scene being opened, closed and reset.
 */
package com.bratatia.ninjabees;

public interface SceneStateListener {
	public void onOpen();
	public void onClose();
	public void onReset();
}
