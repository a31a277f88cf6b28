/*
 * Immutable record that ties a menu item to the transparent hit area ScrollableMenu tests touches
 * against, together with its owning menu.
 */
package com.bratatia.ninjabees.editor.widget;

final class MenuEntry {
    public final org.andengine.c.b.h hitArea;
    public final org.andengine.c.e.h item;
    final ScrollableMenu owner;

    public MenuEntry(ScrollableMenu menu, org.andengine.c.e.h item, org.andengine.c.b.h hitArea) {
        this.owner = menu;
        this.item = item;
        this.hitArea = hitArea;
    }
}
