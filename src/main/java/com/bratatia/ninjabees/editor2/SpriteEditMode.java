/*
 * Modes of the sprite editor; EDIT and ROTATE are set by its toolbar buttons.
 */
package com.bratatia.ninjabees.editor2;

public enum SpriteEditMode {
	EDIT,
	ROTATE,
	FIXED_ROTATE,
}
