package com.bratatia.ninjabees.editor;

/**************************************************************
 * The ButtonState enum provides the indices into an ITiledTextureRegion for 
 * the different sprite states.  
 **************************************************************/
public enum ButtonState2 {
	/**
	 * The tile order here differs from SpriteState; TOGGLED is index 1, so a region for
	 * ToggleButton2 must follow this order.
	 */
	NORMAL(0), 
	TOGGLED(1), 
	PRESSED(2),
	DISABLED(3);
	
	private final int value;

	private ButtonState2(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}
}
