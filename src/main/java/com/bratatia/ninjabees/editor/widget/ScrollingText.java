/*
 * Shows one line of text in a clipped strip, optionally sliding it in and moving it back and forth
 * when wider than baseWidth, and lets the user drag it sideways when it overflows. setTextAnimated
 * replaces the text entity and starts that motion. Drags arrive from touchDetector and move it
 * through scrollBy. The callback b clamps offset to the margins and registers a delay whose end
 * callback, ModifierEndCallback, restarts the motion. offset and lastY hold the target X and the Y
 * kept during drags.
 */
package com.bratatia.ninjabees.editor.widget;

import org.andengine.c.f.b_2;
import org.andengine.opengl.b.a_2;

public final class ScrollingText extends ScissorEntity implements org.andengine.input.a.b.k {
	private final org.andengine.input.a.b.l touchDetector;
	public static float MARGIN = 20;
	b_2 text = null;
	private float offset = 0;
	private float lastY = 0;
	boolean scrolling;
	float textWidth;
	private final org.andengine.opengl.e.e font;
	private final a_2 textOptions;
	final float baseWidth;
	
	public ScrollingText(final float x, final float y, final float width,
			final org.andengine.opengl.e.e font, a_2 options) {
		super(x, y, width, font);
		this.font = font;
		this.textOptions = options;
		touchDetector = new org.andengine.input.a.b.l(this);
		touchDetector.a(true);
		setColor(new org.andengine.e.e.a(0.11764706f, 0.11764706f, 0.11764706f));
		// Captured once from this.g() at construction; later size changes are not seen.
		baseWidth = this.g();
	}

	/**
	 * With textWidth 500, MARGIN 20 and r_2 400, 520 > 400 so dragging is allowed.
	 */
	private boolean isOverflowing() {
		return textWidth + MARGIN > r_2; 
	}
	private void scrollBy(final float x) {
		// lastY keeps the current Y so the move stays horizontal.
		lastY = text.getY();
		offset += x;
		text.clearEntityModifiers();
		text.registerEntityModifier(new org.andengine.c.a.m(0.5f, text.getX(),
				offset, text.getY(), lastY, org.andengine.e.i.a.a.a()));
	}
	@Override
	public final void onScrollUpdate(final float x, final float y) {
		if (isOverflowing()) {
			// Resyncs offset to the actual X so the delta adds to where the text really is.
			offset = text.getX();
			lastY = text.getY();
			scrollBy(x);
		}
	}

	public final void setText(final String str) {
		setTextAnimated(str, true);
	}
	
	public final void setTextAnimated(final String str, final boolean animated) {
		scrolling = animated;
		// The old text's modifiers are cleared and it is detached before a new entity replaces it.
		if (text != null) {
			text.clearEntityModifiers();
			text.detachSelf();
		}
		text = new b_2(MARGIN, 8, textOptions, str, font);
		// Y is set to (s - text.h())/2 once, after the entity exists and its size can be read.
		text.setY((s-text.h())/2);
		attachChild(text);
		textWidth = text.g();
		
		if (scrolling) {
			org.andengine.e.i.a.d ease = org.andengine.e.i.a.d.a();
			// With textWidth 300, baseWidth 200 and initialX 20, xTo is 120: the first move gets
			// -300 and 20, then the repeated part moves between 20 and -120 with pauses of 2.
			if (textWidth > baseWidth) {
				final float initialX = text.getX();
				final float tempX = -textWidth;
				float xTo = textWidth - baseWidth;
				xTo = initialX + xTo;
				org.andengine.c.a.w seq = new org.andengine.c.a.w(new org.andengine.c.a.n(0.5f, tempX, initialX, ease), 
						new org.andengine.c.a.l(new org.andengine.c.a.w(new org.andengine.c.a.d(2),
						new org.andengine.c.a.n(2, initialX, -xTo), new org.andengine.c.a.d(2),
						new org.andengine.c.a.n(2, -xTo, initialX))));
				text.registerEntityModifier(seq);
				
			} else {
				final float initialX = text.getX();
				final float tempX = -textWidth;
		
				org.andengine.c.a.n move = new org.andengine.c.a.n(0.5f, tempX, initialX, ease);
				text.registerEntityModifier(move);
			}
			
		}
	}

	
	@Override
	public final void a(final org.andengine.input.a.b.j pointer, final int pointerId, final float x, final float y) {
		if (isOverflowing()) {
			scrollBy(x);
			
		}
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 evt, float touchX, float touchY) {
		if (touchDetector.a()) {
			return touchDetector.b(evt);
			
		} else {
			return false;
		}
	}

	@Override
	public final void b(final org.andengine.input.a.b.j pointer, final int pointerId, final float x, final float y) {
		if (isOverflowing()) {
			scrollBy(x);
			// Clamps to the margins. With textWidth 500 and r_2 400, textBoundary is 520, and an
			// offset of -200 gives 320 < 400, so offset becomes -120.
			if (offset > MARGIN) {
				offset = MARGIN;
				text.clearEntityModifiers();
				text.registerEntityModifier(new org.andengine.c.a.m(0.5f,
						text.getX(), offset, lastY, lastY, org.andengine.e.i.a.a.a()));
			}
			final float textBoundary = textWidth + MARGIN;
			if (textBoundary > r_2) {
				if (offset + textBoundary < r_2) {
					offset = r_2 - textBoundary;
					text.clearEntityModifiers();
					text.registerEntityModifier(new org.andengine.c.a.m(0.5f,
							text.getX(), offset, lastY, lastY, org.andengine.e.i.a.a.a()));
				}
				
			}
			// Text that fits but was dragged negative returns to 0.
			if (offset < 0 && textBoundary < r_2) {
				offset = 0;
				text.clearEntityModifiers();
				text.registerEntityModifier(new org.andengine.c.a.m(0.5f,
						text.getX(), offset, lastY, lastY, org.andengine.e.i.a.a.a()));
			}
			// restart the automatic scrolling after a pause
			text.registerEntityModifier(new org.andengine.c.a.d(1, new ModifierEndCallback(this)));
		}
	}

}
