/*
 * Four no-argument callbacks: dismiss, previous page, next page, refresh.
 */
package com.bratatia.ninjabees;

public interface ArenaActions
{
    void onDismiss();
    void onPrevPage();
    
    void onNextPage();
    
    void onRefresh();
}
