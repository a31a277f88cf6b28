/*
 * Holds one Bezier curve node: an anchor point built from the given coordinates, with both handles
 * starting out null.
 */
package com.bratatia.ninjabees.bezier;

/**
 * Node for a Bezier curve.
 */
public final class BezierNode {
	public BezierNode(float x, float y) {
		this(new ShapePoint(x, y));
	}

	private BezierNode(ShapePoint anchor) {
		this.anchor = anchor;
		this.handleIn = null;
		this.handleOut = null;
	}
	
	ShapePoint anchor;

	ShapePoint handleIn;

	ShapePoint handleOut;
}
