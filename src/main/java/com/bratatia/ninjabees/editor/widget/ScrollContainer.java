/*
 * A clipped panel that scrolls along one axis: items live in an inner content entity, and this
 * class is the listener of its own detector, whose callbacks add drag distances to a target offset
 * and restart a modifier on content toward it. Touches are forwarded to the item under the pointer
 * and kept with it until the gesture ends. Content bounds are rebuilt on every add and remove.
 * They decide whether scrolling is allowed, and where snap-back clamps the offset when the b
 * callback ends a scroll.
 */
package com.bratatia.ninjabees.editor.widget;

import org.andengine.c.a_2;

public final class ScrollContainer extends ScissorEntity implements org.andengine.input.a.b.k {
    public final static org.andengine.e.e.a BACKGROUND_COLOR = new org.andengine.e.e.a(30f / 255f, 30f / 255f, 30f / 255f);
    /**
     * Shared flags. Elastic, true by default, lets canScroll pass even when the content fits;
     * snapBack, also true by default, turns on the clamping in b.
     */
    private final ScrollState scrollState = new ScrollState(this);
    protected Orientation orientation = Orientation.HORIZONTAL;
    /**
     * Every item is attached here rather than to the container, so one modifier on content moves
     * all items together.
     */
    protected final a_2 content = new a_2();
    /**
     * Set by the two-float a callback and cleared only in b.
     */
    private boolean touchActive = false;
    protected final org.andengine.opengl.e.e vertexBufferObjectManager;
    private final org.andengine.input.a.b.l scrollDetector;
    /**
     * Target offsets accumulated by scrollBy; while a modifier runs they can be ahead of content's
     * actual position.
     */
    private float offsetX = 0f, offsetY = 0f;
    private float contentRight = 0f, contentLeft = 0f;
    private float contentTop = 0f, contentBottom = 0f;
    /**
     * Both are always 0 here; they act as the resting offset for snap-back.
     */
    private final float originX, originY;
    /**
     * The item chosen on the first event of a gesture; it keeps receiving the gesture until an
     * event with j() or g() true releases it.
     */
    private org.andengine.c.d.c touchedChild = null;
    
    public ScrollContainer(float width, float height, Orientation orientation, org.andengine.opengl.e.e vertexBufferObjectManager) {
        super(0f, width, height, vertexBufferObjectManager);
        originX = 0;
        originY = 0;
        this.orientation = orientation;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        
        scrollDetector = new org.andengine.input.a.b.l(this);
        scrollDetector.a(true);
        // Content is a child of this entity, so its drawing goes through the scissor clip of
        // ScissorEntity.
        attachChild(content);
        setColor(BACKGROUND_COLOR);
    }
    
    /**
     * Rebuilds the extents from zero, so empty content gives all zeros. Right and top are the
     * largest item x plus g() and y plus h(); left and bottom are the smallest starts. Example:
     * items at x 0 and 150, each with g() 100, give contentRight 250.
     */
    private void updateContentBounds() {
        contentRight = contentLeft = contentTop = contentBottom = 0;
        final int numItems = content.getChildCount();
        for (int i = 0; i < numItems; ++i) {
            final org.andengine.c.d.c item = (org.andengine.c.d.c) content.getChildByIndex(i);
            // contentLeft never drops below originX.
            contentRight = Math.max(item.getX() + item.g(), contentRight);
            contentLeft = Math.max(Math.min(item.getX(), contentLeft), originX);
            contentTop = Math.max(item.getY() + item.h(), contentTop);
            contentBottom = Math.min(item.getY(), contentBottom);
        }
    }
    
    /**
     * Adds the distance on the active axis only, clears content's modifiers, then registers a new
     * m modifier. It is built from 0.5f, content's current x and y and the updated offsets;
     * clearing first keeps an older modifier from competing with it. Example: horizontal, offsetX
     * -40 and dx -25 give a target of -65.
     */
    private void scrollBy(float dx, float dy) {
        // Only the distance along the orientation of the layout is used.
        if (orientation == Orientation.HORIZONTAL) {
            offsetX += dx;
        } else {
            offsetY += dy;
        }
        content.clearEntityModifiers();
        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, content.getX(), offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
    }
    
    /**
     * With elastic set this is always true; otherwise scrolling needs the content's far edge
     * beyond r_2 (horizontal) or s (vertical).
     */
    private boolean canScroll() {
        if (orientation == Orientation.HORIZONTAL) {
            return scrollState.elastic || contentRight > r_2;
        } else {
            return scrollState.elastic || contentTop > s;
        }
    }
    
    /**
     * Bounds are refreshed at once so canScroll and snap-back see the new extent; the same entity
     * is returned.
     */
    public final org.andengine.c.d.c addChild(final org.andengine.c.d.c entity) {
        content.attachChild(entity);
        updateContentBounds();
        return entity;
    }
    
    public final void removeItem(final org.andengine.c.d.c item) {
        content.detachChild(item);
        updateContentBounds();
    }
    
    /**
     * Scrolls if allowed and marks the touch active whether or not it scrolled.
     */
    @Override
    public final void a(float pDirectionX, float pDirectionY) {
        if (canScroll()) {
            scrollBy(pDirectionX, pDirectionY);
        }
        touchActive = true;
    }
    
    /**
     * Per-move callback from the detector; only the component on the active axis has any effect.
     */
    @Override
    public final void a(org.andengine.input.a.b.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        if (canScroll()) {
            scrollBy(pDistanceX, pDistanceY);
        }
    }
    
    public final boolean isTouchActive() {
        return touchActive;
    }

    /**
     * Items are hit-tested and first given the event at the local point plus the container's
     * position. The end event reaches touchedChild with the plain local coordinates. The first
     * item whose a_ check passes becomes touchedChild even if its handler returns false.
     */
    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        boolean result = false;
        // Forward the touch to the first item under the pointer.
        if (touchedChild == null) {
            final int numItems = content.getChildCount();
            for (int i = 0; i < numItems; ++i) {
                final org.andengine.c.d.c item = (org.andengine.c.d.c) content.getChildByIndex(i);
                final float x2 = getX() + touchAreaLocalX;
                final float y2 = getY() + touchAreaLocalY;
                if (item.a_(x2, y2)) {
                    if (item.a(touchEvent, x2, y2)) {
                      result = true;  
                    }
                    touchedChild = item;
                    break;
                }
            }
        }
        // When the touch ends, pass the event to the touched item and release it.
        if ((touchEvent.j() || touchEvent.g()) && touchedChild != null) {
            if (touchedChild.a(touchEvent, touchAreaLocalX, touchAreaLocalY)) {
              result = true;  
            }
            touchedChild = null;
        }

        // The detector sees the event only while scrollDetector.a() holds, and may call back into
        // the scroll methods. A true result from either the detector or an item reports the touch
        // as handled.
        if (scrollDetector.a()) {
            return scrollDetector.b(touchEvent) || result;
        } else {
            return result;    
        }
    }

    /**
     * Applies the final distance, then with snapBack clamps the target offset. Each clamp replaces
     * the running modifier, and later checks see the values set by earlier ones.
     */
    @Override
    public final void b(final org.andengine.input.a.b.j pScrollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
        // Called on scroll end.
        touchActive = false;
        if (canScroll()) {
            scrollBy(pDistanceX, pDistanceY);
            if (scrollState.snapBack) {
                if (orientation == Orientation.HORIZONTAL) {
                    // Content dragged right of its resting place goes back to 0. The modifiers
                    // here keep y at offsetY for both start and end.
                    if (offsetX > 0f) {
                        offsetX = 0f;
                        content.clearEntityModifiers();
                        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, content.getX(), offsetX, offsetY, offsetY, org.andengine.e.i.a.a.a()));
                    }
                    // Keeps the right edge from pulling inside the view. Example: r_2 300,
                    // contentRight 500 and offsetX -250 give 250 < 300, so offsetX becomes -200.
                    if (contentRight > r_2 && offsetX + contentRight < r_2) {
                        offsetX = r_2 - contentRight;
                        content.clearEntityModifiers();
                        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, content.getX(), offsetX, offsetY, offsetY, org.andengine.e.i.a.a.a()));
                    }
                    // Content narrower than the view returns to originX when it was pushed left.
                    if (offsetX < originX && contentRight < r_2) {
                        offsetX = originX;
                        content.clearEntityModifiers();
                        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, content.getX(), offsetX, offsetY, offsetY, org.andengine.e.i.a.a.a()));
                    }
                } else {
                    // The vertical checks work on the negated offset; these modifiers keep x at
                    // offsetX for both start and end.
                    final float newoffset = -offsetY;
                    if (newoffset < originY) {
                        offsetY = originY;
                        content.clearEntityModifiers();
                        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, offsetX, offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
                    }
                    // Content shorter than s always returns to originY.
                    if (newoffset > originY && contentTop < s) {
                        offsetY = originY;
                        content.clearEntityModifiers();
                        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, offsetX, offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
                    }
                    // Example: s 400, contentTop 600 and offsetY -300 give 300 + 400 = 700 > 600,
                    // so offsetY becomes -200.
                    if (contentTop > s && newoffset + s > contentTop) {
                        offsetY = s - contentTop;
                        content.clearEntityModifiers();
                        content.registerEntityModifier(new org.andengine.c.a.m(0.5f, offsetX, offsetX, content.getY(), offsetY, org.andengine.e.i.a.a.a()));
                    }
                }
            }
        }
    }
    
}
