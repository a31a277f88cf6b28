/*
 * Callbacks, one per menu button, that LevelMenuScene's action runnables call.
 */
package com.bratatia.ninjabees;

public interface LevelMenuListener {
	void onResume();	

	void onReload();		

	void onSelect();	

	void onNext();
}
