package com.bratatia.ninjabees.editor.widget;

/**
 * Scroll options that ScrollContainer reads when deciding to scroll and snap back.
 */
public final class ScrollState {
    final ScrollContainer container;
    public boolean elastic;
    public float elasticity;
    
    /** If true, the scrolled content is moved back into bounds when a scroll ends. */
    public boolean snapBack;
    
    public boolean scrollEnabled;
    
    public ScrollState(ScrollContainer container) {
        this.container = container;
        // Defaults: elastic and snapBack are on, elasticity is 0.1, and scrolling is enabled.
        elastic = true;
        snapBack = true;
        elasticity = .1f;
        scrollEnabled = true;
    }
}
