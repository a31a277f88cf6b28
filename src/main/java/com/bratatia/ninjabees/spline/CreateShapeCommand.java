/*
 * Adds a shape to an entity layer and to the mode's shapes list on execute, and undo removes it
 * from both in reverse order. loadFromXml stores the command as the shape's user data.
 */
package com.bratatia.ninjabees.spline;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

final class CreateShapeCommand
implements UndoableCommand
{
	final CardinalSplineMode m;
	private final CardinalSplineShape s;
	private final EntityLayer l;
	
	CreateShapeCommand(final CardinalSplineMode m,
						final CardinalSplineShape s,
						final EntityLayer l)
	{
		this.m = m;
		this.s = s;
		this.l = l;
	} // CreateShapeCommand()

	@Override
	public final void undo() {
		m.shapes.remove(s);
		l.removeEntity(s);
	} // undo()

	@Override
	public final void execute() {
		l.addEntity(s,true);
		m.shapes.add(s);
	} // execute()

	@Override
	public final String getDescription() {
		return "create new shape";
	} // getDescription()
	
} // CreateShapeCommand
