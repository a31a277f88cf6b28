/*
 * Keeps the editor in step with layer panel events. A selection change clears the active tool's
 * selection. Enabling or disabling a layer attaches or detaches its entities in the z-order.
 * Removing a layer undoes each entity's command and submits one command for the whole removal.
 */
package com.bratatia.ninjabees.editor;

import java.util.ArrayList;

import org.andengine.c.c_2;

final class EditorLayerListener implements LayerListener {
	final LevelEditorScene editor;

	EditorLayerListener(LevelEditorScene levelEditorScene) {
		editor = levelEditorScene;
	}

	@Override
	public final void onSelectionChanged() {
		if (this.editor.activeTool != null) {
			this.editor.activeTool.clearSelection();
		}
	}

	@Override
	public final void onLayerEnabled(EntityLayer eLayer) {
		// The visible flag makes repeated enables harmless; without it each entity would be
		// attached to the z-order twice.
		if (!eLayer.visible) {
			for (c_2 e : eLayer.entities) {
				// Passing false appends each entity on top with a fresh z-index, so the restored
				// order follows the layer's entity list.
				eLayer.zOrder.attach(e, false);
			}
			eLayer.visible = true;
		}
	}

	@Override
	public final void onLayerRemoved(LayerPanel parent, int position, EntityLayer eLayer) {
		ArrayList<UndoableCommand> commands = new ArrayList<>();
		for (c_2 e : eLayer.entities) {
			Object obj = e.getUserData();
			// Only entities whose user data is an UndoableCommand are collected; the rest get
			// nothing undone.
			if (obj instanceof UndoableCommand) commands.add((UndoableCommand)obj);
		}
		RemoveLayerCommand cmd = new RemoveLayerCommand(this, parent, position, eLayer, commands);
		for (UndoableCommand undoableCommand : commands) {
			// Collecting first keeps these undo calls out of the loop over eLayer.entities. The
			// RemoveLayerCommand is submitted without being executed.
			undoableCommand.undo();
		}
		this.editor.submitCommand(cmd);
	}

	@Override
	public final void onLayerDisabled(EntityLayer eLayer) {
		if (eLayer.visible) {
			for (c_2 e : eLayer.entities) {
				eLayer.zOrder.detach(e);
			}
			eLayer.visible = false;
		}
	}
}
