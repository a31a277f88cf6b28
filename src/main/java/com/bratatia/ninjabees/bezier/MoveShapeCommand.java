/*
 * Undoable translation by a fixed delta: execute sets the delta as the shape's pending offset and
 * commits it into the model, and undo does the same with the negated delta.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class MoveShapeCommand implements UndoableCommand {
    private final BezierShape shape;
    private final float dx;
    private final float dy;
    final BezierLineMode editor;

    MoveShapeCommand(BezierLineMode editor, BezierShape shape, float dx, float dy) {
        this.editor = editor;
        this.shape = shape;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void undo() {
        // Each step redraws twice, once in setOffset and once in commitOffset.
        shape.setOffset(-dx, -dy);
        shape.commitOffset();
    }

    @Override
    public void execute() {
        shape.setOffset(dx, dy);
        shape.commitOffset();
    }

    @Override
    public String getDescription() {
        return "move shape";
    }
}
