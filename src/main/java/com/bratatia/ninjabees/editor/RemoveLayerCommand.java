/*
 * Undoable removal of a layer: execute removes it through the layer panel, and undo puts the same
 * layer object back at its old index, then re-executes each saved child command in list order.
 */
package com.bratatia.ninjabees.editor;

import java.util.ArrayList;

/*********************************************************************
 * Command to remove a layer from the scene.
 *********************************************************************/
final class RemoveLayerCommand implements UndoableCommand {

	final EditorLayerListener owner;
	private final LayerPanel layerManager;
	private final int layerIndex;
	private final EntityLayer layer;
	private final ArrayList children;

	RemoveLayerCommand(EditorLayerListener _owner,
			LayerPanel _layerManager, int _layerIndex,
			EntityLayer _layer,
			ArrayList _children) {

		owner = _owner;
		layerManager = _layerManager;
		layerIndex = _layerIndex;
		layer = _layer;
		children = _children;				
	}

	@Override
	public void undo() {
		layerManager.restoreLayer(layerIndex, layer);
		// children is a raw list cast per element, so a non-command entry throws
		// ClassCastException during undo.
		for (UndoableCommand cmd : (ArrayList<UndoableCommand>) children) {
			cmd.execute();
		}
	}

	@Override
	public void execute() {
		layerManager.removeLayer(layer.manager);
	}

	@Override
	public String getDescription() {
		return "remove layer " + layer.manager.getName();
	}

}
