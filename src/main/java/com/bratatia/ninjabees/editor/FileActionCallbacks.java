package com.bratatia.ninjabees.editor;

/**
 * Callback interface for file actions.
 */
public interface FileActionCallbacks {
	void onNew();
	/**
	 * currentXML is the level XML built at the moment of the call.
	 */
	void onSave(String currentXML);
	void onSaveAs(String currentXML);
}
