/*
 * Undoable command that scales a shape by a fixed factor and undoes that by scaling by the
 * reciprocal; for example, a factor of 2 is undone with 0.5.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class ScaleShapeAction implements UndoableCommand {

		final ShapeEditorScene editor;

		private final EditableShape shape;
		private final float factor;

		ScaleShapeAction(ShapeEditorScene editor,
				EditableShape shape, float factor) {
			this.editor = editor;
			this.shape =  shape;
			this.factor = factor;
		}

		@Override
		public void undo() {
			// With float division, a factor of 0 gives an infinite inverse, and the inverse only
			// restores the shape if the scaling origin is unchanged.
			float inverse = 1 / factor;
			shape.scale(inverse);
		}

		@Override
		public void execute() {
			shape.scale(factor);
		}

		@Override
		public String getDescription() {
			return "scale shape";
		}
	}
