/*
 * Fills the given LevelLoader while LevelParser runs. onLevelRead stores the canvas size, onSprite
 * appends each sprite's kind, and the other events are ignored.
 */
package com.bratatia.ninjabees.level;

final class LevelLoadListener implements LevelListener {

	final LevelLoader loader;
	
	LevelLoadListener(LevelLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onLevelRead(CanvasSize level) {
		loader.level = level;
	}

	@Override
	public void onSprite(DepthObject obj) {
		loader.spriteNames.add(obj.kind);
	}

	@Override
	public void onCardinalSpline(ShapeData shape) {
	}

	@Override
	public void onBezierShape(BezierShape shape) {
	}

	@Override
	public void onLevelFinished(CanvasSize level) {
	}

}
