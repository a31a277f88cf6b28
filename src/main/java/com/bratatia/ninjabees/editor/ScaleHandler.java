/*
 * Declares per-axis conversion of pixel values and an invalidate call; EditorHost extends it.
 */
package com.bratatia.ninjabees.editor;

public interface ScaleHandler {

	float convertX(float pixel);

	float convertY(float pixel);

	void invalidate();
}
