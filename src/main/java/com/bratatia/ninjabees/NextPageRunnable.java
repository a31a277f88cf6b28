/*
 * Calls onNextPage on the listener of the PromoDialogScene behind its click listener, and does
 * nothing when that listener is null.
 */
package com.bratatia.ninjabees;

final class NextPageRunnable implements Runnable
{
    final NextPageClickListener clickListener;

    NextPageRunnable(NextPageClickListener nextPageClickListener)
    {
        clickListener = nextPageClickListener;
    }

    @Override
    public void run()
    {
        if(clickListener.owner.listener != null)
            clickListener.owner.listener.onNextPage();
    }
}
