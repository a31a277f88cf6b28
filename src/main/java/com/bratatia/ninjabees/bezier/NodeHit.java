package com.bratatia.ninjabees.bezier;

/**
 * A hit result, with additional context.
 */
public final class NodeHit {
	public final int index;
	public final BezierNode node;
	public final BezierPoint point;
	
	/**
	 * The argument named anchor is stored as the hit node, not as a point.
	 */
	public NodeHit(int index, BezierNode anchor, BezierPoint point) {
		this.index = index;
		this.node = anchor;
		this.point = point;
	}
}
