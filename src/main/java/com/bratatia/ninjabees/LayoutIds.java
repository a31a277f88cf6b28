/*
 * Holds two int constants assigned in the static block, so they are not compile-time constants and
 * are not inlined.
 */
package com.bratatia.ninjabees;

/**
 * Resource IDs.
 */
public final class LayoutIds {

	public final static int layoutFirst;
	public final static int layoutSecond;
	static {
		layoutFirst = 0x7f03000d;
		layoutSecond = 0x7f030012;
	}
}
