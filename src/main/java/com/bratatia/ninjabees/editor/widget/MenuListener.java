package com.bratatia.ninjabees.editor.widget;

/**
 * An event handler for the items of a
 * {@link com.bratatia.ninjabees.editor.widget.ScrollableMenu ScrollableMenu} that are dragged out of the menu.
 */
public interface MenuListener {
    /**
     * Handles the release of a dragged menu item outside of the menu.
     *
     * @param item the dragged menu item
     */
    void onItemSelected(org.andengine.c.e.h item);
    
    /**
     * Handles the start of a drag of a menu item.
     *
     * @param item the dragged menu item
     * @param x x coordinate of the item relative to scene
     * @param y y coordinate of the item relative to scene 
     */
    void onItemPressed(org.andengine.c.e.h item, float x, float y);
    
    /**
     * Handles a menu item drag event.
     *
     * @param item the dragged menu item
     * @param dx scroll distance along x axis
     * @param dy scroll distance along y axis
     */
    void onItemDragged(org.andengine.c.e.h item, float dx, float dy);
    
    /**
     * Handles the release of a dragged menu item inside the menu.
     */
    void onItemDeleted();

}
