package com.bratatia.ninjabees.editor;

import com.bratatia.ninjabees.level.CanvasSize;

/**
 * Callback for canvas resize.
 */
public interface SizeSelectionCallback {
	/**
	 * SizeSelectionCallbackImpl stores the given instance itself as levelSettings.
	 */
	void onSizeSelected(CanvasSize size);
}
