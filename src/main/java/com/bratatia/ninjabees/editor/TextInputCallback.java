package com.bratatia.ninjabees.editor;

/**
 * Callback interface for text input dialogs.
 */
public interface TextInputCallback {
	/**
	 * text may be empty; the OK button passes the field contents unchanged.
	 */
	void onTextEntered(String text);
}
