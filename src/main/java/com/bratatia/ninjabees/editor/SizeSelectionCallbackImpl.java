/*
 * Applies a chosen canvas size: it stores the size as the editor's levelSettings, then rebuilds
 * the grid from its width, height and grid size.
 */
package com.bratatia.ninjabees.editor;

import com.bratatia.ninjabees.level.CanvasSize;

final class SizeSelectionCallbackImpl implements SizeSelectionCallback {
	final ObjectCountStatusListener parent;

	SizeSelectionCallbackImpl(ObjectCountStatusListener eListener) {
		parent = eListener;
	}

	@Override
	public void onSizeSelected(CanvasSize selectedSize) {
		this.parent.editor.levelSettings = selectedSize;
		// Each value is cast to int, dropping any fraction, so a width of 1024.7 gives 1024.
		this.parent.editor.buildGrid((int) this.parent.editor.levelSettings.width, (int) this.parent.editor.levelSettings.height, (int) this.parent.editor.levelSettings.gridSize);
	}
}
