/*
 * Bundles one hit result: the node that was hit, which of its points was hit, and an index.
 */
package com.bratatia.ninjabees.bezier;

/**
 * A hit result, with additional context.
 */
public final class NodeHit {
	public final int index;
	public final BezierNode node;
	public final ShapePoint point;
	
	public NodeHit(int index, BezierNode anchor, ShapePoint point) {
		this.index = index;
		this.node = anchor;
		this.point = point;
	}
}
