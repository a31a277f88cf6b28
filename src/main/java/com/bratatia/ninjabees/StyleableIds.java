/*
 * Seven int arrays with 4, 3, 1, 4, 7, 4 and 2 entries. The values inside each array run in
 * consecutive ascending order, and together the 25 values form one unbroken run with no repeats.
 */
package com.bratatia.ninjabees;

/**
 * Resource IDs.
 */
public final class StyleableIds {

	public final static int[] attrsOne = {
		0x7f010012,
		0x7f010013,
		0x7f010014,
		0x7f010015
	};
	public final static int[] attrsTwo = {
		0x7f010016,
		0x7f010017,
		0x7f010018
	};
	public final static int[] attrsThree = {
		0x7f010007
	};
	public final static int[] attrsFour = {
		0x7f01000c,
		0x7f01000d,
		0x7f01000e,
		0x7f01000f
	};
	public final static int[] attrsFive = {
		0x7f010000,
		0x7f010001,
		0x7f010002,
		0x7f010003,
		0x7f010004,
		0x7f010005,
		0x7f010006
	};
	public final static int[] attrsSix = {
		0x7f010008,
		0x7f010009,
		0x7f01000a,
		0x7f01000b
	};
	public final static int[] attrsSeven = {
		0x7f010010,
		0x7f010011
	};
}
