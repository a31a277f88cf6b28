/*
 * Undoable command that adds a vertex at fixed coordinates to a shape, and undoes that by removing
 * the shape's last vertex.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class AddControlPointAction implements UndoableCommand {

		final ShapeEditorScene editor;

		private final EditableShape shape;
		private final float x, y;

		AddControlPointAction(ShapeEditorScene editor,
				EditableShape shape, float x, float y) {
			this.editor = editor;
			this.shape =  shape;
			this.x = x;
			this.y = y;
		}

		@Override
		public void undo() {
			// Removes whichever vertex is currently last, so this must run while the point added
			// by execute is still the last one.
			shape.removeLastPoint();
		}

		@Override
		public void execute() {
			shape.addPoint(x, y);
		}

		@Override
		public String getDescription() {
			return "add control point to shape";
		}
	}
