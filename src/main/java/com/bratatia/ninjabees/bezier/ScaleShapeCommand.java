/*
 * Undoable uniform scaling about the shape's centroid: execute scales by factor, and undo by its
 * reciprocal.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.UndoableCommand;

final class ScaleShapeCommand implements UndoableCommand {
    private final BezierShape shape;
    private final float factor;
    final BezierLineMode editor;

    ScaleShapeCommand(BezierLineMode editor, BezierShape shape, float factor) {
        this.editor = editor;
        this.shape = shape;
        this.factor = factor;
    }

    @Override
    public void undo() {
        // Example: a factor of 2 is undone by 0.5. The factor must be non-zero for its reciprocal
        // to undo it.
        shape.scale(1.0f/factor);
    }

    @Override
    public void execute() {
        shape.scale(factor);
    }

    @Override
    public String getDescription() {
        return "scale shape";
    }
}
