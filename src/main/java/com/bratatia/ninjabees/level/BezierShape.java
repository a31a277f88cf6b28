package com.bratatia.ninjabees.level;

import java.util.ArrayList;

/**
 * The BezierShape class is a collection of BezierPoints to support
 * Bezier splines.
 *
 */
public final class BezierShape {

	/**
	 * Layer name as read from the level XML; empty when the attribute is absent.
	 */
	public final String layer;
	public final boolean closed; //On sampling, should it loop back to start.
	public final boolean filled;
	public final int zOrder;
	/**
	 * Held as passed in, not copied; BezierShapeParser only builds a shape with at least one
	 * point.
	 */
	public final ArrayList<BezierPoint> points;

	public BezierShape(String layer,
                       int zorder,
                       boolean closed,
                       boolean filled,
                       ArrayList<BezierPoint> points) {
		this.layer = layer;
		this.zOrder = zorder;
		this.closed = closed;
		this.filled = filled;
		this.points = points;
	}
}
