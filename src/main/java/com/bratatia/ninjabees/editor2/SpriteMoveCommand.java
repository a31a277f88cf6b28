/*
 * Undoable move of one sprite between two fixed positions: execute puts it at the new coordinates
 * and undo at the old ones, so repeating either call gives the same result.
 */
package com.bratatia.ninjabees.editor2;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class SpriteMoveCommand implements UndoableCommand {

	final SpriteEditor editor;

	private final org.andengine.c.e.h sprite;
	private final float oldX, oldY, newX, newY;

	SpriteMoveCommand(SpriteEditor editor, org.andengine.c.e.h sprite,
			float oldX, float oldY, float newX, float newY) {
		this.editor = editor;
		this.sprite = sprite;
		this.oldX = oldX;
		this.oldY = oldY;
		this.newX = newX;
		this.newY = newY;
	}

	@Override
	public final void undo() {
		sprite.setPosition(oldX, oldY);
	}

	@Override
	public final void execute() {
		sprite.setPosition(newX, newY);
	}

	@Override
	public final String getDescription() {
		return "move sprite";
	}

}
