/*
 * An undoable sprite addition that puts the sprite into the entity layer and the owner's sprites
 * list on execute, and takes it out of both on undo. It differs from AddSpriteCommand only in
 * passing true to addEntity.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

final class AddHiddenSpriteCommand implements UndoableCommand {

	final SpriteEditor owner;
	private final EntityLayer layer;
	private final EditableSprite sprite;

	AddHiddenSpriteCommand(final SpriteEditor owner, EntityLayer layer, EditableSprite sprite) {
		this.owner = owner;
		this.layer = layer;
		this.sprite = sprite;
	}
	
	@Override
	public final void undo() {
		layer.removeEntity(sprite);
		owner.sprites.remove(sprite);
	}

	@Override
	public final void execute() {
		layer.addEntity(sprite, true);
		owner.sprites.add(sprite);
	}

	@Override
	public final String getDescription() {
		return "add sprite";
	}

}
