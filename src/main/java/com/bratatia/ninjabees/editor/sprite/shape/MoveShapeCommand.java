/*
 * An undoable move of a whole shape by a fixed difference. Execute sets the offset to (dx, dy) and
 * commits it, and undo commits the negated offset; for example dx 30, dy -10 is undone by
 * committing -30, 10.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class MoveShapeCommand implements UndoableCommand {
	final ShapeEditorScene owner;
	private final EditableShape shape;
	private final float dx, dy;

	MoveShapeCommand(final ShapeEditorScene owner, 
			final EditableShape shape, final float dx, final float dy) {
		this.owner = owner;
		this.shape = shape;
		this.dx = dx;
		this.dy = dy;
	}
	
	@Override
	public final void undo() {
		shape.setOffset(-dx, -dy);
		shape.commitOffset();
	}

	@Override
	public final void execute() {
		shape.setOffset(dx, dy);
		shape.commitOffset();
	}

	@Override
	public final String getDescription() {
		return "move shape";
	}

}
