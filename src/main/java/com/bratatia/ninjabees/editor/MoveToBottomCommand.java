/*
 * An undoable z-order step that moves an entity from its index to position 0 of a ZOrderManager's
 * list and reindexes, giving it the lowest z-index.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.c_2;

final class MoveToBottomCommand implements UndoableCommand {
	final ZOrderManager zOrder;
	private final int index;
	private final c_2 entity;

	MoveToBottomCommand(ZOrderManager zOrder, int index, c_2 entity) {
		this.zOrder = zOrder;
		this.index = index;
		this.entity = entity;
	}

	@Override
	public final void undo() {
		// After execute the entity sits at 0. For example [A,B,C] with index 2 becomes [C,A,B];
		// undo removes C from 0 and reinserts it at 2.
		this.zOrder.entities.remove(0);
		this.zOrder.entities.add(this.index, this.entity);
		this.zOrder.reindex();
	}

	@Override
	public final void execute() {
		this.zOrder.entities.remove(this.index);
		this.zOrder.entities.add(0, this.entity);
		this.zOrder.reindex();
	}

	@Override
	public final String getDescription() {
		return "move entity to the bottom (z order)";
	}
}
