/*
 * Calls onPrevPage on the listener of the PromoDialogScene behind its click listener, and does
 * nothing when that listener is null.
 */
package com.bratatia.ninjabees;

final class PrevPageRunnable implements Runnable
{
    final PrevPageClickListener clickListener;

    PrevPageRunnable(PrevPageClickListener prevPageClickListener)
    {
        clickListener = prevPageClickListener;
    }

    @Override
    public void run()
    {
        if(clickListener.owner.listener != null)
            clickListener.owner.listener.onPrevPage();
    }
}
