/*
 * An undoable removal of one control point. Execute calls removePoint on the shape and undo passes
 * the same point to syncPoint, so the command holds on to that ControlPoint object between the two
 * calls.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.UndoableCommand;

/**
 * UndoableCommand implementation used to remove points from a shape.
 */
final class RemovePointCommand implements UndoableCommand {
	final ShapeEditorScene owner;
	private final EditableShape shape;
	private final ControlPoint point;

	RemovePointCommand(final ShapeEditorScene owner, 
			final EditableShape shape, final ControlPoint cp) {
		this.owner = owner;
		this.shape = shape;
		this.point = cp;
	}

	@Override
	public final void undo() {
		shape.syncPoint(point);
	}

	@Override
	public final void execute() {
		shape.removePoint(point);
	}

	@Override
	public final String getDescription() {
		return "remove shape control point";
	}
}
