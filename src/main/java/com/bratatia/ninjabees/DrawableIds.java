/*
 * Holds one int constant, set in the static block rather than inline, so it is not a compile-time
 * constant.
 */
package com.bratatia.ninjabees;

/**
 * Resource IDs.
 */
public final class DrawableIds {

	public final static int drawableId;
	static {
		drawableId = 0x7f02001f;
	}
}
