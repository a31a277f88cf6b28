/*
 * Undoable rotation: execute rotates the shape by angle, and undo by its negation.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class RotateShapeCommand implements UndoableCommand {
    private final BezierShape shape;
    private final float angle;
    final BezierLineMode editor;

    RotateShapeCommand(BezierLineMode editor, BezierShape shape, float angle) {
        this.editor = editor;
        this.shape = shape;
        this.angle = angle;
    }

    @Override
    public void undo() {
        // The reverse turn uses whatever rotation centre the last redraw set, which is the
        // centroid of the rotated samples.
        shape.rotate(-angle);
    }

    @Override
    public void execute() {
        shape.rotate(angle);
    }

    @Override
    public String getDescription() {
        return "rotate shape";
    }
}
