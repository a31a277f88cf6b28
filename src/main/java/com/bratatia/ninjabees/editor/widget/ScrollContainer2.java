/*
 * Lays children out one after another along the orientation inside a clipped area and moves a
 * shared content entity in response to drags and, once locked, flings. Each addChild advances the
 * running offset, so offset holds the total laid-out length that canScroll and the snap-back
 * bounds read. Drag callbacks from touchDetector accumulate into offsetX or offsetY and animate
 * content there over 0.5; the callback b then pulls the offset back inside the bounds. The fling
 * handler is created later by a task posted to the main looper, so flingScroller is null until
 * that task runs.
 */
package com.bratatia.ninjabees.editor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.andengine.c.a_2;

/**
 * Container that lines its children up in a row or a column and scrolls them by dragging or flinging.
 */
public class ScrollContainer2 extends AbstractScissorEntity implements org.andengine.input.a.b.k {
	/**
	 * Static and mutable; the shorter constructor reads it, so a change affects only containers
	 * built afterwards.
	 */
	public static float SPACING = 20;
	@Override
	public final float getValue() { return viewWidth ; }
	/**
	 * Target position of content; FlingScroller writes offsetY too.
	 */
	float offsetX = 0;
	float offsetY = 0;
	public static final org.andengine.e.e.a backgroundColor = new org.andengine.e.e.a(
			0.11764706f, 0.11764706f, 0.11764706f);
	protected final a_2 content = new a_2();
	/**
	 * Running sum of itemSpacing plus each child's extent along the orientation.
	 */
	float offset = 0;
	protected final float itemSpacing;
	private final float viewWidth;
	private final float viewHeight;
	public Orientation orientation = Orientation.HORIZONTAL;
	/**
	 * enabled starts true, so canScroll allows scrolling regardless of content length until the
	 * flag is changed.
	 */
	private final ScrollState2 scrollState = new ScrollState2(this);
	
	protected final org.andengine.opengl.e.e font;
	final org.andengine.input.a.b.l touchDetector;
	protected boolean locked = false;
	
	public ScrollContainer2(float width, final float height,
			final float x, final float y, final org.andengine.opengl.e.e font,
			final float spacing,
			final Context context) {
		super(width, height, x, y, font);
		itemSpacing = spacing;
		viewWidth = width;
		this.viewHeight = height;
		this.font = font;
		touchDetector = new org.andengine.input.a.b.l(this);
		touchDetector.a(true);
		this.attachChild(content);
		this.setColor(backgroundColor);

		// Posting defers creation of flingScroller to the main looper; touches routed to it before
		// then find it null.
		new Handler(Looper.getMainLooper()).post(new ScrollerInit(this, context));
	}

	public ScrollContainer2(final float width2, final float height2,
			final float x2, final float y2, final org.andengine.opengl.e.e font2,
			final Context context) {
		this(width2, height2, x2, y2, font2, SPACING, context);
	}

	/**
	 * Only the axis matching the orientation moves; clearing first makes each drag step replace
	 * the previous animation instead of stacking.
	 */
	private void scrollBy(final float x, final float y) {
			if (orientation == Orientation.HORIZONTAL) {
				offsetX += x;
			} else {
				offsetY += y;
			}
			content.clearEntityModifiers();
			content.registerEntityModifier(new org.andengine.c.a.m(0.5f, content.getX(),
					offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
	}

	private void layoutChild(final org.andengine.c.d.c child) {
		if (orientation == Orientation.HORIZONTAL) {
			// With spacing 20 and children 100 wide, the first lands at 20 and offset becomes 120,
			// the second at 140 and offset 240.
			final float childRight = offset + itemSpacing;
			child.setPosition(childRight, this.s/2 - child.h()/2);
			offset += itemSpacing + child.g();
		} else {
			final float childBottom = offset + itemSpacing;
			child.setPosition(r_2/2 - child.g()/2, childBottom);
			offset += itemSpacing + child.h();
		}
	}
	
	/**
	 * Scrolls when enabled is set or content is longer than r_2 or s.
	 */
	private boolean canScroll() {
		if (orientation == Orientation.HORIZONTAL) {
			return scrollState.enabled || offset > r_2;
		} else {
			return scrollState.enabled || offset > s;
		}	
	}
	
	public org.andengine.c.d.c addChild(final org.andengine.c.d.c child) {
			layoutChild(child);
			content.attachChild(child);
		return child;
	}
	@Override
	public final void onScrollUpdate(final float x, final float y) {
		if (canScroll()) {
			scrollBy(x, y);
		}
	}

	/**
	 * Re-lays children in child order from offset 0; offsetX and offsetY are left as they were.
	 */
	public final void setOrientation(final Orientation orientation) {
		this.orientation = orientation;
		offset = 0;
		final int count = content.getChildCount();
		for (int i = 0; i < count; i++) {
			final org.andengine.c.d.c child = (org.andengine.c.d.c) content
					.getChildByIndex(i);
			layoutChild(child);
		}
	}

	@Override
	public void a(final org.andengine.input.a.b.j pointer, final int pointerId, final float x, final float y) {
		if (canScroll()) {
			scrollBy(x, y);
		}
	}

	/**
	 * Kept across events so the rest of a gesture goes to the same child, until an event with j()
	 * or g() clears it.
	 */
	private org.andengine.c.d.c touchedChild = null;
	SwipeTouchHandler flingScroller;
	@Override
	public boolean a(final org.andengine.input.a.a_2 evt, final float touchX, final float touchY) {
		boolean touchConsumed = false;
		// Stops any running animation and syncs offsets to where content actually is, so the next
		// drag continues from there.
		if (evt.f()) {
			content.clearEntityModifiers();
			offsetY = content.getY();
			offsetX = content.getX();
		}
		if (touchedChild == null) {
			final int count = content.getChildCount();
			for (int i = 0; i < count; i++) {
				final org.andengine.c.d.c child = (org.andengine.c.d.c) content.getChildByIndex(i);
				// The touch point is shifted by this container's position before hit testing and
				// forwarding.
				final float childX = touchX + this.getX();
				final float childY = touchY + this.getY();
				if (child.a_(childX, childY)) {
					touchConsumed = child.a(evt, childX, childY);
					touchedChild = child;
					break;
				}
			}
		}
		if ((evt.j()  || evt.g())
				&& touchedChild != null) {
			final float childX = touchX + this.getX();
			final float childY = touchY + this.getY();
			touchConsumed = touchedChild.a(evt, childX, childY)
					|| touchConsumed;
			touchedChild = null;
		}
		// flingScroller is consulted only after lock().
		if (locked) {
			touchConsumed = flingScroller.onTouchEvent(evt) || touchConsumed;
		}
		// The result is OR-ed with earlier ones, so the event counts as consumed if any handler
		// took it.
		if (touchDetector.a()) {
			final boolean scrollConsumed = touchDetector.b(evt);
			touchConsumed = scrollConsumed || touchConsumed;
		}
		return touchConsumed;
	}
	public final void lock() {
		locked = true;
	}
	/**
	 * After the drag move, snapBack clamps the offset: past 0 returns to 0, and long content
	 * dragged too far is pulled back. With r_2 400, offset 1000 and itemSpacing 20, an offsetX of
	 * -700 gives -700 + 1000 = 300 < 400, so offsetX becomes 400 - 1020 = -620.
	 */
	@Override
	public void b(final org.andengine.input.a.b.j pointer, final int pointerId, final float x, final float y) {
		if (canScroll()) {
			scrollBy(x, y);
			if (scrollState.snapBack) {
				if (orientation == Orientation.HORIZONTAL) {
					if (offsetX > 0) {
						offsetX = 0;
						content.clearEntityModifiers();
						content.registerEntityModifier(new org.andengine.c.a.m(0.5f,
								content.getX(), offsetX, offsetY, offsetY, org.andengine.e.i.a.a.a()));
					}
					final float boundary = offset + itemSpacing;
					if (offset > r_2) {
						if (offsetX + offset < r_2) {
							offsetX = r_2 - boundary;
							content.clearEntityModifiers();
							content.registerEntityModifier(new org.andengine.c.a.m(0.5f,
									content.getX(), offsetX, offsetY, offsetY, org.andengine.e.i.a.a.a()));
						}
					}
					// Content shorter than r_2 that was dragged negative goes back to 0.
					if (offsetX < 0  && offset < r_2) {
						offsetX = 0;
						content.clearEntityModifiers();
						content.registerEntityModifier(new org.andengine.c.a.m(0.5f,
								content.getX(), offsetX, offsetY, offsetY, org.andengine.e.i.a.a.a()));
					}
				} else {
					if (offsetY > 0) {
						offsetY = 0;
						content.clearEntityModifiers();
						content.registerEntityModifier(new org.andengine.c.a.m(0.5f,
								offsetX, offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
					}
					// Same rules on the vertical axis, using s.
					if (offsetY < 0 && offset < s) {
						offsetY = 0;
						content.clearEntityModifiers();
						content.registerEntityModifier(new org.andengine.c.a.m(0.5f,
								offsetX, offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
					}
					final float boundary = offset + itemSpacing;
					if (offset > s) {
						if (offsetY + offset < s) {
							offsetY = s - boundary;
							content.clearEntityModifiers();
							content.registerEntityModifier(new org.andengine.c.a.m(0.5f,
									offsetX, offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
						}
					}
				}
			}
		}
	}
}
