/*
 * A menu whose items can be dragged out of it. A touch down records which item's hit area was hit;
 * a move across the scroll axis then switches from scrolling to dragging, and later moves go to
 * the MenuListener instead of scrolling. On release the drop point decides between onItemDeleted,
 * inside the menu, and onItemSelected, outside it. Each added item gets a transparent hit-area
 * child and a MenuEntry, so a touch can be matched back to its item.
 */
package com.bratatia.ninjabees.editor.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.input.a.a_2;

public final class ScrollableMenu extends ScrollContainer2 {
    /**
     * May be null; every callback site checks it.
     */
    private final MenuListener listener;
    private boolean dragging;
    /**
     * Reused buffer for the scene point reported to onItemPressed.
     */
    private float[] lastTouchPoint;
    private final ArrayList<MenuEntry> entries;
    private org.andengine.c.e.h selectedItem;
    
    private ScrollableMenu(float height, org.andengine.opengl.e.e vertexBufferObjectManager, float spacing, MenuListener listener, Context context) {
        super(0f, 50f, 120f, height, vertexBufferObjectManager, spacing, context);
        dragging = false;
        lastTouchPoint = new float[2];
        entries = new ArrayList<>();
        selectedItem = null;
        this.listener = listener;
    }
    
    public ScrollableMenu(float height, org.andengine.opengl.e.e vertexBufferObjectManager, MenuListener listener, Context context) {
        this(height, vertexBufferObjectManager, SPACING, listener, context);
    }
    
    /**
     * Starts dragging the selected item and reports its scene position to the listener.
     */
    private void canScroll() {
        // Dragging is set before the null-listener check, so even without a listener the rest of
        // the gesture stops scrolling. Callers only reach here with selectedItem set.
        if (dragging)
            return;
        dragging = true;
        if (listener == null)
            return;
        // The reported point sits 10 units above the item for a horizontal menu, or 10 units left
        // of it for a vertical one, converted from content to scene coordinates.
        if (orientation == Orientation.HORIZONTAL) {
            float x = selectedItem.getX();
            float y = selectedItem.getY() - 10f;
            content.convertLocalToSceneCoordinates(x, y, lastTouchPoint);
            listener.onItemPressed(selectedItem, lastTouchPoint[0], lastTouchPoint[1]);
        } else {
            float x = selectedItem.getX() - 10f;
            float y = selectedItem.getY();
            content.convertLocalToSceneCoordinates(x, y, lastTouchPoint);
            listener.onItemPressed(selectedItem, lastTouchPoint[0], lastTouchPoint[1]);
        }
    }

    @Override
    public final org.andengine.c.d.c addChild(final org.andengine.c.d.c itemToBeAdded) {
        // Example: g() 120 for the menu and 80 for the item give dx 20, so the hit area starts 20
        // left of the item and spans the menu's full width.
        float dy = itemSpacing / 2f;
        float dx = g() / 2f - itemToBeAdded.g() / 2f;
        // The hit area reaches half a spacing above and half a spacing below the item.
        final org.andengine.c.b.h hitArea = new org.andengine.c.b.h(-dx, -dy, g(), itemToBeAdded.h() + itemSpacing, font);
        // Invisible at alpha 0; it serves only the a_ test in the touch handler.
        hitArea.setAlpha(0);
        entries.add(new MenuEntry(this, (org.andengine.c.e.h) itemToBeAdded, hitArea));
        // As a child of the item, the hit area moves with it when content scrolls.
        itemToBeAdded.attachChild(hitArea);
        super.addChild(itemToBeAdded);
        return itemToBeAdded;
    }

    @Override
    public final void a(org.andengine.input.a.b.j event, int pointerID, float dx, float dy) {
        if (!dragging) {
            super.a(event, pointerID, dx, dy);
            // Moving across the scroll direction starts dragging the selected item.
            if (orientation == Orientation.VERTICAL) {
                if (Math.abs(dx) > Math.abs(dy) && selectedItem != null) {
                    canScroll();
                }
                
            } else {
                if (Math.abs(dy) > Math.abs(dx) && selectedItem != null) {
                    canScroll();
                }
            }
        } else if (listener != null) {
            listener.onItemDragged(selectedItem, dx, dy);
        }
    }

    @Override
    public final boolean a(a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (touchEvent.f()) {
            // Remember the item whose hit area was touched. A new touch also ends any drag left
            // over from a gesture that never reached an up event.
            dragging = false;
            selectedItem = null;
            Iterator<MenuEntry> i = entries.iterator();
            while (i.hasNext()) {
                MenuEntry entry = i.next();
                // The loop does not stop at the first match, so when hit areas overlap the
                // later-added item wins.
                if (entry.hitArea.a_(pTouchAreaLocalX, pTouchAreaLocalY)) {
                    selectedItem = entry.item;
                }
            }
        }
        if (touchEvent.g()) {
            if (dragging) {
                dragging = false;
                
                // A dragged item released inside the menu is reported differently from one
                // released outside of it.
                if (a_(getX() + pTouchAreaLocalX, getY() + pTouchAreaLocalY)) {
                    if (listener != null) {
                        listener.onItemDeleted();
                    }
                } else {
                    if (listener != null) {
                        listener.onItemSelected(selectedItem);
                    }
                }
            }
        }
        // Always forwarded, so item touches and scroll bookkeeping continue during a drag.
        return super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    
    @Override
    public final void b(org.andengine.input.a.b.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        super.b(pScrollDetector, pPointerID, pDistanceX, pDistanceY);
    }
}
