package com.bratatia.ninjabees.bezier;

/**
 * Node for a Bezier curve.
 */
public final class BezierNode {
	public BezierNode(float x, float y) {
		this(new BezierPoint(x, y));
	}

	/**
	 * A new node has only an anchor. Both handles start null.
	 */
	private BezierNode(BezierPoint anchor) {
		this.anchor = anchor;
		this.handleIn = null;
		this.handleOut = null;
	}
	
	BezierPoint anchor;

	BezierPoint handleIn;

	BezierPoint handleOut;
}
