/*
 * Undoable removal of a node or handle chosen by a hit: execute passes the hit to removeControl,
 * and undo reinserts the hit's node at its recorded index.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class RemoveControlPointCommand implements UndoableCommand {
    private final BezierShape shape;
    private final NodeHit point;
    final BezierLineMode editor;

    RemoveControlPointCommand(BezierLineMode editor, BezierShape shape, NodeHit point) {
        this.editor = editor;
        this.shape = shape;
        this.point = point;
    }

    @Override
    public void undo() {
        // The recorded index must still be valid when undo runs, which holds when commands are
        // undone in reverse order.
        shape.insertPoint(point);
    }

    @Override
    public void execute() {
        shape.removeControl(point);
    }

    @Override
    public String getDescription() {
        return "remove shape control point";
    }
}
