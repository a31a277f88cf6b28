/*
 * Holds four int constants assigned in the static block. As blank finals they are not compile-time
 * constants, so their values are read at class initialisation rather than inlined.
 */
package com.bratatia.ninjabees;

/**
 * Resource IDs.
 */
public final class ColorIds {

	public final static int colorOne;
	public final static int colorTwo;
	public final static int colorThree;
	public final static int colorFour;
	static {
		colorOne = 0x7f050037;
		colorTwo = 0x7f050036;
		colorThree = 0x7f050035;
		colorFour = 0x7f050034;
	}
}
