/*
 * An undoable z-order step that moves an entity from its index to the end of a ZOrderManager's
 * list and reindexes, giving it the highest z-index.
 */
package com.bratatia.ninjabees.editor;

import org.andengine.c.c_2;

final class MoveToTopCommand implements UndoableCommand {
	final ZOrderManager zOrder;
	private final int index;
	private final c_2 entity;

	MoveToTopCommand(ZOrderManager zOrder, int index, c_2 entity) {
		this.zOrder = zOrder;
		this.index = index;
		this.entity = entity;
	}

	@Override
	public final void undo() {
		// After execute the entity is the last element. For example [A,B,C] with index 0 becomes
		// [B,C,A]; undo removes A from the end and reinserts it at 0.
		this.zOrder.entities.remove(this.zOrder.entities.size() - 1);
		this.zOrder.entities.add(this.index, this.entity);
		this.zOrder.reindex();
	}

	@Override
	public final void execute() {
		this.zOrder.entities.remove(this.index);
		this.zOrder.entities.add(this.entity);
		this.zOrder.reindex();
	}

	@Override
	public final String getDescription() {
		return "move entity to the top (z order)";
	}
}
