package com.bratatia.ninjabees.editor;

/**
 * undo must reverse execute exactly; the z-order commands assume the list is unchanged between
 * calls.
 */
public interface UndoableCommand {
	void undo();

	void execute();

	/**
	 * Human-readable description of this command.
	 */
	String getDescription();
}
