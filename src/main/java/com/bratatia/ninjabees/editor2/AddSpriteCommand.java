/*
 * An undoable sprite addition that puts the sprite into the entity layer and the owner's sprites
 * list on execute, and takes it out of both on undo. It differs from AddHiddenSpriteCommand only
 * in passing false to addEntity.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

final class AddSpriteCommand implements UndoableCommand {

	final SpriteEditor owner;
	final private EntityLayer layer;
	final private EditableSprite sprite;
	
	AddSpriteCommand(final SpriteEditor owner, final EntityLayer layer, final EditableSprite sprite) {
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
		layer.addEntity(sprite, false);
		owner.sprites.add(sprite);
	}

	@Override
	public final String getDescription() {
		return "add sprite";
	}
}
