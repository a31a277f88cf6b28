/*
 * Lists the seven tool modes a shape editor can be in.
 */
package com.bratatia.ninjabees.editor.sprite.shape;

public enum EditTool {
	EXTENDED, NEW, EDIT, DELETE, MOVE, ROTATE, SCALE
}
