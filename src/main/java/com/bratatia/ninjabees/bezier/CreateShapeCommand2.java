/*
 * Undoable creation of a shape: execute registers it with the entity layer and adds it to the
 * editor's shape list, and undo removes it from both in reverse order.
 */
package com.bratatia.ninjabees.bezier;

import com.bratatia.ninjabees.editor.EntityLayer;
import com.bratatia.ninjabees.editor.UndoableCommand;

final class CreateShapeCommand2 implements UndoableCommand {
    private final BezierShape shape;
    private final EntityLayer registry;
    final BezierLineMode editor;

    CreateShapeCommand2(BezierLineMode editor, BezierShape shape, EntityLayer registry) {
        this.editor = editor;
        this.shape = shape;
        this.registry = registry;
    }

    @Override
    public void undo() {
        editor.shapes.remove(shape);
        registry.removeEntity(shape);
    }

    @Override
    public void execute() {
        // Redo reuses the same shape object, so its nodes and flags survive an undo.
        registry.addEntity(shape, false);
        editor.shapes.add(shape);
    }

    @Override
    public String getDescription() {
        return "create new shape";
    }
}
