/*
 * Calls onRefresh on the listener of the PromoDialogScene behind its click listener, and does
 * nothing when that listener is null.
 */
package com.bratatia.ninjabees;

final class RefreshRunnable3 implements Runnable
{
    final RefreshClickListener clickListener;

    RefreshRunnable3(RefreshClickListener refreshClickListener)
    {
        clickListener = refreshClickListener;
    }

    @Override
    public void run()
    {
        if(clickListener.owner.listener != null)
            clickListener.owner.listener.onRefresh();
    }
}
