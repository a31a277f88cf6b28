/*
 * Runs when a modifier registered by ScrollingText finishes, restarting the text's back-and-forth
 * motion if scrolling is set and the text is wider than baseWidth.
 */
package com.bratatia.ninjabees.editor.widget;

final class ModifierEndCallback implements org.andengine.c.a.j {
	final ScrollingText owner;
	ModifierEndCallback(ScrollingText scrollingText) {
		this.owner = scrollingText;
	}

	@Override
	public final void a(Object item) {
		
	}

	@Override
	public final void a(org.andengine.e.i.f modifier, Object item) {
		if (owner.scrolling) {
			org.andengine.e.i.a.d ease = org.andengine.e.i.a.d.a();
			if (owner.textWidth > owner.baseWidth) {
				final float initialX = owner.text.getX();
				// With textWidth 300, baseWidth 200 and X at 20, xTo becomes 20 + 100 = 120, so
				// the moves run between 20 and -120.
				float xTo = owner.textWidth - owner.baseWidth;
				xTo = initialX + xTo;
				org.andengine.c.a.w seq;
				// The two branches swap which of -xTo and initialX each move gets first, depending
				// on which side of MARGIN the text sits.
				if (owner.text.getX() > ScrollingText.MARGIN) {
					seq = new org.andengine.c.a.w(
							new org.andengine.c.a.l(new org.andengine.c.a.w(new org.andengine.c.a.d(2),
							new org.andengine.c.a.n(2, -xTo, initialX, ease), new org.andengine.c.a.d(2),
							new org.andengine.c.a.n(2, initialX, -xTo, ease))));
				} else {
					seq = new org.andengine.c.a.w(
							new org.andengine.c.a.l(new org.andengine.c.a.w(new org.andengine.c.a.d(2),
							new org.andengine.c.a.n(2, initialX, -xTo, ease), new org.andengine.c.a.d(2),
							new org.andengine.c.a.n(2, -xTo, initialX, ease)))
							);
				}
				owner.text.registerEntityModifier(seq);
				
			}
			
		}
	}

}
