/*
 * Undoable handle placement: execute stores handlePoint in the node's in or out slot, as chosen by
 * handle, and undo passes the original hit to removeControl.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

/** Sets a curve handle on a point of the shape; undo removes it again.
 */
final class AddCurveControlPointCommand implements UndoableCommand {
    private final BezierShape shape;
    private final NodeHit point;
    private final Handle handle;
    private final ShapePoint handlePoint;
    final BezierLineMode editor;

    AddCurveControlPointCommand(BezierLineMode editor, BezierShape shape, NodeHit point, Handle handle, ShapePoint handlePoint) {
        this.editor = editor;
        this.shape = shape;
        this.point = point;
        this.handle = handle;
        this.handlePoint = handlePoint;
    }

    @Override
    public void undo() {
	// removeControl matches by identity, so this clears the handle only when the hit's point is
	// the same object as the handle slot; if the hit's point is the anchor, the whole node is
	// removed.
	shape.removeControl(point);
    }

    @Override
    public void execute() {
	shape.setHandle(point, handle, handlePoint);
    }

    @Override
    public String getDescription() {
        return "add curve control point (bend) to shape";
    }
}
