/*
 * Receives the three sharing choices made on ShareMenuScene's panel, one method per button.
 */
package com.bratatia.ninjabees;

public interface ShareMenuListener {

	public void onWebSelected();

	public void onFacebookSelected();

	public void onEmailSelected();
}
