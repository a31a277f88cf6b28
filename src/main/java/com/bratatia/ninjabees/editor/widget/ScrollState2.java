/*
 * Holds scroll flags for one ScrollContainer2; the container reads enabled and snapBack, both
 * starting true.
 */
package com.bratatia.ninjabees.editor.widget;

public final class ScrollState2 {
	final  ScrollContainer2 container;
	public boolean enabled;
	public boolean snapBack;
	public float friction;
	public boolean bounces;
	public ScrollState2(ScrollContainer2 scrollContainer2) {
		container = scrollContainer2;
		enabled = true;
		snapBack = true;
		friction = 0.1f;
		bounces = true;
	}

}
