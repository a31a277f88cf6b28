/*
 * Undoable command that rotates a shape by a fixed angle in degrees about its rotation center, and
 * undoes that by rotating back by the same angle.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class RotateShapeAction implements UndoableCommand {

		final ShapeEditorScene editor;

		private final EditableShape shape;
		private final float angle;

		RotateShapeAction(ShapeEditorScene editor,
				EditableShape shape, float angle) {
			this.editor = editor;
			this.shape =  shape;
			this.angle = angle;
		}

		@Override
		public void undo() {
			// Rotating by the negated angle reverses execute as long as the rotation center has
			// not moved in between.
			shape.rotate(-angle);
		}

		@Override
		public void execute() {
			shape.rotate(angle);
		}

		@Override
		public String getDescription() {
			return "rotate shape";
		}
	}
