/*
 * Keeps an ordered list of entities, mirrored as children of a root entity, whose order is their
 * z-order. New entities are either appended with the next z-index or slotted in by their existing
 * z-index. reindex rewrites z-indices from list positions and re-sorts the root's children. The
 * four move methods check the entity's index, run a command that edits the list, then submit it to
 * the host for undo.
 */
package com.bratatia.ninjabees.editor;

import java.util.ArrayList;

import org.andengine.c.c_2;

/**
 * Manages a z-stack list of entities with undoable z-order commands.
 */
public final class ZOrderManager {
	/**
	 * Handed-out z-indices start just above this value, so both the first append and reindex give
	 * 11.
	 */
	public final int baseZIndex = 10;
	/**
	 * Grows with each top append and resets only in clear(). Because reindex never lowers it,
	 * later appends still land above every entity.
	 */
	public int nextZIndex = 10;
	private final EditorHost editor;
	public final c_2 root;
	public final ArrayList<c_2> entities = new ArrayList<>();

	public ZOrderManager(c_2 root, EditorHost editorHost) {
		this.root = root;
		this.editor = editorHost;
	}

	public final void clear() {
		this.root.detachChildren();
		this.entities.clear();
		this.nextZIndex = this.baseZIndex;
	}

	public final void detach(c_2 entity) {
		this.root.detachChild(entity);
		// Removes the entity from both the root's children and the list, so the two stay in step.
		this.entities.remove(entity);
	}

	/**
	 * Attach entity. If inTheMiddle is true, insert at proper z-position;
	 * if false, append at top (z-index above all current entities).
	 */
	public final void attach(c_2 entity, boolean inTheMiddle) {
		// The entity is placed before the first entity with a strictly higher z-index, so ties go
		// after existing equals. With [11,12,14] a new 12 gives [11,12,12,14]. Its own z-index is
		// not changed.
		if (inTheMiddle) {
			boolean inserted = false;
			for (int i = 0; i < this.entities.size(); ++i) {
				c_2 e2 = this.entities.get(i);
				if (e2.getZIndex() > entity.getZIndex()) {
					this.entities.add(i, entity);
					inserted = true;
					break;
				}
			}
			// If the list is empty or holds no higher z-index, the entity goes on the end.
			if (!inserted) {
				this.entities.add(entity);
			}
		}
		else {
			this.entities.add(entity);
			// Pre-increment: with nextZIndex at 10 the entity gets 11 and the counter becomes 11.
			entity.setZIndex(++this.nextZIndex);
		}
		this.root.attachChild(entity);
		// Re-sorting keeps the root's child order matching z-indices after every attach.
		this.root.sortChildren();
	}

	public final void reindex() {
		int z = this.baseZIndex;
		for (c_2 e : this.entities) {
			// Position i gets base + 1 + i, so three entities get 11, 12 and 13.
			e.setZIndex(++z);
		}
		this.root.sortChildren();
	}

	public final void sendBackward(c_2 selectedEntity) {
		if (this.entities.size() <= 1) {
			return;
		}
		int index = this.entities.indexOf(selectedEntity);
		// An index of -1 means the entity is not in this list, for example because its layer is
		// hidden. Index 0 is already at the bottom. Either way no command is made.
		if (index <= 0) {
			return;
		}
		UndoableCommand cmd = new MoveDownCommand(this, index, selectedEntity);
		// The command is applied here, so submitCommand receives a command that has already run.
		cmd.execute();
		this.editor.submitCommand(cmd);
	}

	public final void bringForward(c_2 selectedEntity) {
		if (this.entities.size() <= 1) {
			return;
		}
		int index = this.entities.indexOf(selectedEntity);
		// The last entity cannot move up. This check also keeps index + 1 valid for MoveUpCommand.
		if (index < 0 || index >= this.entities.size() - 1) {
			return;
		}
		UndoableCommand cmd = new MoveUpCommand(this, index, selectedEntity);
		cmd.execute();
		this.editor.submitCommand(cmd);
	}

	public final void sendToBottom(c_2 selectedEntity) {
		if (this.entities.size() <= 1) {
			return;
		}
		int index = this.entities.indexOf(selectedEntity);
		if (index <= 0) {
			return;
		}
		UndoableCommand cmd = new MoveToBottomCommand(this, index, selectedEntity);
		cmd.execute();
		this.editor.submitCommand(cmd);
	}

	public final void bringToTop(c_2 selectedEntity) {
		if (this.entities.size() <= 1) {
			return;
		}
		int index = this.entities.indexOf(selectedEntity);
		// An entity already at the end, or one not in the list, gets no command.
		if (index < 0 || index >= this.entities.size() - 1) {
			return;
		}
		UndoableCommand cmd = new MoveToTopCommand(this, index, selectedEntity);
		cmd.execute();
		this.editor.submitCommand(cmd);
	}
}
