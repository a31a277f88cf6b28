/*
 * Undoable append of one node to a shape: execute adds the hit's node at the end, and undo removes
 * whatever node is last. Undo matches execute only when nothing else was appended in between, as
 * in reverse-order undo.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

/** Add points to the end of the shape and remove from the end.
 */
final class AddControlPointCommand implements UndoableCommand {
    private final BezierShape shape;
    private final NodeHit point;
    final BezierLineMode editor;

    AddControlPointCommand(BezierLineMode editor, BezierShape shape, NodeHit point) {
        this.editor = editor;
        this.shape = shape;
        this.point = point;
    }

    @Override
    public void undo() {
        shape.removeLastPoint();
    }

    @Override
    public void execute() {
        // Redo re-adds the same node object, so any handles it carried come back with it.
        shape.appendPoint(point);
    }

    @Override
    public String getDescription() {
        return "add control point to shape";
    }
}
