/*
 * Attached by ItemTapListener2 to the tapped icon's zoomOut modifier. Its two-argument a passes a
 * SelectionRunnable to the scene's a_, and its one-argument a does nothing.
 */
package com.bratatia.ninjabees;

final class ItemAnimationListener implements org.andengine.c.a.j
{
    final ItemTapListener2 tapListener;

    ItemAnimationListener(ItemTapListener2 itemTapListener)
    {
        tapListener = itemTapListener;
    }

    @Override
    public void a(Object item)
    {
    }

    @Override
    public void a(org.andengine.e.i.f modifier, Object item)
    {
        tapListener.scene.a_(new SelectionRunnable(this));
    }
}
