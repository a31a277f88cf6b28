/*
 * Undoable creation of a shape, used by BezierLineMode.loadFromXml: execute adds the shape to the
 * layer and then to the owner's shapes list, and undo removes it from the list and then from the
 * layer.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

/**
 * Enables undo/redo for shape creation.
 * 
 */
final class CreateShapeCommand implements UndoableCommand
{
	private final BezierShape shape;
	private final EntityLayer layer;
	final BezierLineMode owner;

	/**
	 * Create a new Instance of this Command.
	 */
	CreateShapeCommand(final BezierLineMode owner, final BezierShape shape, final EntityLayer layer)
	{
		this.owner = owner;
		this.shape = shape;
		this.layer = layer;
	}

	@Override
	public void undo()
	{
		owner.shapes.remove(shape);
		layer.removeEntity(shape);
	}

	@Override
	public void execute()
	{
		layer.addEntity(shape, true);
		owner.shapes.add(shape);
	}

	@Override
	public String getDescription()
	{
		return "create new shape";
	}
}
