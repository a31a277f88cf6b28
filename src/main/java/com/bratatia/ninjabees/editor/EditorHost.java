/*
 * Services that editor tools call back into on the host scene: layer lookup, undoable command
 * submission, text prompts, dirty marking, camera moves and access to shared editor state. Through
 * ScaleHandler a host also provides per-axis pixel conversion and invalidate.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.c_2;

import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.editor.widget.ScrollingText;

public interface EditorHost extends ScaleHandler {

	EntityLayer getLayerByName(String name);

	EntityLayer getLayerOf(c_2 entity);

	/**
	 * Callers shown here apply the change before submitting; ZOrderManager runs execute() first.
	 */
	void submitCommand(UndoableCommand cmd);

	void showInputDialog(String title, String hint, String prefillValue,
	                     TextInputCallback callback);

	void setDirty(boolean dirty);

	void postRunnable(Runnable r);

	void moveCamera(float dx, float dy);

	void setInteractive(boolean interactive);

	ScrollingText getToolSettings();

	EntityLayer getBaseLayer();

	ZOrderManager getZOrderManager();

	boolean hasSelection();

	void reset();

	GameContext getLevelData();
}
