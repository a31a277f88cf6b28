package com.bratatia.ninjabees;

/**
 * The settings dialog notifies this after its slide-out animation has finished, not at the click
 * itself.
 */
public interface SelectionListener {

	/**
	 * Called once the selection has been made.
	 */
	public void onSelected();
}
