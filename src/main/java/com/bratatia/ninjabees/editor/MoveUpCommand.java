/*
 * An undoable z-order step that swaps an entity with the one just above it in a ZOrderManager's
 * list, then reindexes.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.c_2;

final class MoveUpCommand implements UndoableCommand {
	final ZOrderManager zOrder;
	private final int index;
	private final c_2 entity;

	MoveUpCommand(ZOrderManager zOrder, int index, c_2 entity) {
		this.zOrder = zOrder;
		this.index = index;
		this.entity = entity;
	}

	@Override
	public final void undo() {
		// Requires a prior execute, which leaves the entity at index + 1. For example [A,B,C,D]
		// with index 1 becomes [A,C,B,D], and undo restores it.
		this.zOrder.entities.remove(this.index + 1);
		this.zOrder.entities.add(this.index, this.entity);
		this.zOrder.reindex();
	}

	@Override
	public final void execute() {
		this.zOrder.entities.remove(this.index);
		this.zOrder.entities.add(this.index + 1, this.entity);
		this.zOrder.reindex();
	}

	@Override
	public final String getDescription() {
		return "move entity up one (z order)";
	}
}
