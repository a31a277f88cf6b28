package com.bratatia.ninjabees.bezier;

import java.util.ArrayList;

import com.bratatia.ninjabees.editor.widget.Geometry;

/**
 * Container for a set of Bezier nodes.
 */
public final class BezierPath {
	
	public final ArrayList<BezierNode> nodes = new ArrayList<BezierNode>();

	private final float[] scratch = new float[2];

	/**
	 * Rotates a single point around (x, y); null points are skipped.
	 */
	private void transformPoint(float x, float y, float radians, ShapePoint point) {
		if (point != null) {
			scratch[0] = point.x;
			scratch[1] = point.y;
			// Goes through the shared scratch pair, so no array is allocated for each point.
			Geometry.rotatePoint(x, y, radians, scratch);
			point.x = scratch[0];
			point.y = scratch[1];
		}
	}
	
	/**
	 * Rotates every node's handles and anchor around (x, y).
	 */
	public final void transform(float x, float y, float radians) {
		// Handles rotate together with their anchor so the node keeps its form. For a node without
		// handles, only the anchor moves.
		for (BezierNode n: nodes) {
			transformPoint(x, y, radians, n.handleIn);
			transformPoint(x, y, radians, n.handleOut);
			transformPoint(x, y, radians, n.anchor);
		}
	}
}
