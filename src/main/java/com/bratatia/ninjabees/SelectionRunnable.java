/*
 * Finishes a world selection. It calls the scene's onExit, which stores the camera position and
 * passes savedCamera back, then reports selectedEntry to selectionListener; ItemTapListener2
 * checked that the listener was set.
 */
package com.bratatia.ninjabees;

final class SelectionRunnable implements Runnable
{
    final ItemAnimationListener animationListener;

    SelectionRunnable(ItemAnimationListener itemAnimationListener)
    {
        animationListener = itemAnimationListener;
    }

    @Override
    public void run()
    {
        animationListener.tapListener.scene.onExit();
        animationListener.tapListener.scene.selectionListener.onWorldSelected(animationListener.tapListener.scene.selectedEntry);
    }
}
