/*
 * Undoable command that puts a shape into both the editor's shape list and an entity layer; undo
 * takes it out of both.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

final class CreateShapeAction implements UndoableCommand {

		/**
		 * Kept so execute and undo can reach the editor's shapes list.
		 */
		final ShapeEditorScene editor;

		private final EditableShape shape;
		private final EntityLayer registry;

		CreateShapeAction(ShapeEditorScene editor, EditableShape shape, EntityLayer registry) {
			this.editor = editor;
			this.shape =  shape;
			this.registry = registry;
		}

		@Override
		public void undo() {
			// Undo works in the reverse order of execute: the editor list first, then the layer.
			editor.shapes.remove(shape);
			registry.removeEntity(shape);
		}

		@Override
		public void execute() {
			registry.addEntity(shape, false);
			editor.shapes.add(shape);
		}

		@Override
		public String getDescription() {
			return "create new shape";
		}
	}
