package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.widget.CircleArea;

/**
 * A control point, stored as its index in the shape's vertex array
 * together with its visual handle.
 */
public final class ControlPoint {
	/**
	 * Fixed at construction and passed directly as the vertex index in every model call.
	 */
	public final int index;
	public final  CircleArea handle; // and associated visual item
	
	public ControlPoint(int index, CircleArea handle) {
		this.index = index;
		this.handle = handle;
	}
}
