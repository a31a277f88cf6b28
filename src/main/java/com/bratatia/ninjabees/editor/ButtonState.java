/*
 * Four TouchButton states whose values select the matching tile in the button's texture region.
 */
package com.bratatia.ninjabees.editor;

public enum ButtonState {
	NORMAL(0), PRESSED(1), DISABLED(2), TOGGLED(3);
	private final int value;
	ButtonState(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
