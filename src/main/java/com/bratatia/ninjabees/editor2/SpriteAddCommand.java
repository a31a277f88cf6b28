/*
 * Undoable removal of one sprite: execute detaches it from its entity layer and drops it from the
 * editor's sprite list, and undo adds it back to both, so layer and list stay in step.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

final class SpriteAddCommand implements UndoableCommand {

	final SpriteEditor editor;
	private final EntityLayer layer;
	private final EditableSprite sprite;

	SpriteAddCommand(SpriteEditor editor,
			EntityLayer layer, EditableSprite sprite) {
		this.editor = editor;
		this.layer = layer;
		this.sprite = sprite;
	}

	@Override
	public final void undo() {
		layer.addEntity(sprite, true);
		editor.sprites.add(sprite);
	}

	@Override
	public final void execute() {
		layer.removeEntity(sprite);
		editor.sprites.remove(sprite);
	}

	@Override
	public final String getDescription() {
		return "remove sprite";
	}

}
