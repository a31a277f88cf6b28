package com.bratatia.ninjabees.level;

import com.badlogic.gdx.math.Vector2;

/**
 * The BezierPoint is a point on a Bezier shape, and stores and anchor point and two
 * handle points, a handle in and and handle out.
 * 
 *
 */
public final class BezierPoint {
	/**
	 * Handles may be null; BezierFactory treats a null handle as lying on the anchor.
	 */
	public final Vector2 anchor;
	public final Vector2 inHandle;
	public final Vector2 outHandle;
	
	public BezierPoint(final Vector2 pointAnchor,
                       final Vector2 inPoint,
                       final Vector2 outPoint) {
		this.anchor = pointAnchor;
		this.inHandle = inPoint;
		this.outHandle = outPoint;
	}
}
