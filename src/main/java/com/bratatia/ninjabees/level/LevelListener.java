package com.bratatia.ninjabees.level;

/**
 * This interface provides notifications of significant events in parsing a level definition,
 * such as a card spline shape or sprite having been found.
 * It also notifies of the LevelSize header data once parsed.
 *
 */
public interface LevelListener {
	/**
	 * Called once with the header, before any sprite or shape callback.
	 */
	void onLevelRead(CanvasSize level);
	void onSprite(DepthObject obj);
	void onCardinalSpline(ShapeData shape);
	void onBezierShape(BezierShape shape);
	/**
	 * Called last, even after a failed parse, but only if the header was read.
	 */
	void onLevelFinished(CanvasSize level);
}
