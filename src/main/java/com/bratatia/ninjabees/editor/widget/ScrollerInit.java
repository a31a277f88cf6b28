/*
 * Posted by ScrollContainer2's constructor; when run it creates the FlingScroller and stores it in
 * the owner, and the FlingScroller later reaches the container through this object's owner field.
 */
package com.bratatia.ninjabees.editor.widget;

import android.content.Context;

final class ScrollerInit implements Runnable {
	final ScrollContainer2 owner;
	private final Context context;

	ScrollerInit(ScrollContainer2 scrollContainer2, Context context) {
		this.owner = scrollContainer2;
		this.context = context;
	}

	@Override
	public final void run() {
		owner.flingScroller = new
				FlingScroller(this, context);
	}
}
