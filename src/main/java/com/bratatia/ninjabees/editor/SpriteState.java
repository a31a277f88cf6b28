package com.bratatia.ninjabees.editor;

/**************************************************************
 * The SpriteState enum provides the indices into an ITiledTextureRegion for 
 * the different SpriteButton states.  
 **************************************************************/
public enum SpriteState {
	/**
	 * Each constant carries a fixed tile index, not its ordinal, so reordering the constants does
	 * not change which tile they use.
	 */
	NORMAL(0), 
	PRESSED(1), 
	DISABLED(2), 
	TOGGLED(3);
	
	private final int value;

	private SpriteState(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}
}
