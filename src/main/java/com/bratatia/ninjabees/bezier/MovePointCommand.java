/*
 * Undoable move of one control point: undo moves it to the first coordinate pair given to the
 * constructor, and execute moves it to the second. BezierLineMode passes the drag's start position
 * first and its end position second, so undo restores where the point was when it was pressed.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

/**
 * Enables undo/redo for moving a shape control point.
 * 
 */
final class MovePointCommand implements UndoableCommand
{
	private final BezierShape shape;
	private final NodeHit point;
	private final float newX;
	private final float newY;
	private final float oldX;
	private final float oldY;
	final BezierLineMode owner;

	/**
	 * Create a new Instance of this Command
	 */
	MovePointCommand(BezierLineMode owner, final BezierShape shape, final NodeHit point,
			final float newX, final float newY, final float oldX, final float oldY)
	{
		this.owner = owner;
		this.shape = shape;
		this.point = point;
		this.newX = newX;
		this.newY = newY;
		this.oldX = oldX;
		this.oldY = oldY;
	}

	@Override
	public void undo()
	{
		shape.movePoint(point, newX, newY);
	}

	@Override
	public void execute()
	{
		shape.movePoint(point, oldX, oldY);
	}

	@Override
	public String getDescription()
	{
		return "move shape control point";
	}
}
