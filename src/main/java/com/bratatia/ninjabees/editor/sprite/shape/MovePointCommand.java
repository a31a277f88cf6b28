/*
 * An undoable move of one control point between two stored absolute positions, applied through the
 * shape's movePoint. Undo puts the point at (x1, y1) and execute at (x2, y2), so the command keeps
 * both positions rather than a difference.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class MovePointCommand implements UndoableCommand {
	final ShapeEditorScene owner;
	private final EditableShape shape;
	private final ControlPoint point;
	/**
	 * x1, y1 is where the point was when grabbed and x2, y2 where it was at release.
	 */
	private final float x1, y1, x2, y2;
	
	MovePointCommand(final ShapeEditorScene owner, final EditableShape shape, final ControlPoint cp, final float x1, final float y1, final float x2,
			final float y2) {
		this.owner = owner;
		this.shape = shape;
		this.point = cp;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override
	public final void undo() {
		shape.movePoint( point, x1, y1);
	}

	@Override
	public final void execute() {
		shape.movePoint( point, x2, y2);
	}

	@Override
	public final String getDescription() {
		return "move shape control point";
	}

}
