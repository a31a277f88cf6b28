package com.bratatia.ninjabees.level;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * A cardinal spline shape of a level: its control points, laid out like BezierShape.
 */
public final class ShapeData {
	public final String layer;
	public final int zOrder;
	public final boolean closed;
	public final boolean filled;
	public final ArrayList<Vector2> points;

	public ShapeData(String layer, int zOrder, boolean closed, boolean filled, ArrayList<Vector2> points) {
		this.layer = layer;
		this.zOrder = zOrder;
		this.closed = closed;
		this.filled = filled;
		this.points = points;
	}
}
