/*
 * An undoable sprite rotation that stores both the start and end rotation. Undo and execute each
 * set one stored value through setRotation rather than applying a difference, so the command does
 * not depend on the rotation at call time.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class RotateSpriteCommand implements UndoableCommand {
	final private EditableSprite sprite;
	final private float startRotation, endRotation;
	final SpriteEditor owner;
	
	RotateSpriteCommand(final SpriteEditor spriteEditor, final EditableSprite sprite, final float startRotation, final float endRotation) {
		this.owner = spriteEditor;
		this.sprite = sprite;
		this.startRotation = startRotation;
		this.endRotation = endRotation;
	}

	@Override
	public final void undo() {
		sprite.setRotation(startRotation);
	}

	@Override
	public final void execute() {
		sprite.setRotation(endRotation);
	}

	@Override
	public final String getDescription() {
		return "rotate sprite";
	}
	
}
