/*
 * Passed to slideOut, which wraps it in a SlideOutListener; run() calls onShare on the dialog's
 * callback and does nothing when that callback is null.
 */
package com.bratatia.ninjabees;

final class ShareRunnable implements
      Runnable {
   final ShareClickListener listener;

   ShareRunnable(ShareClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      if(this.listener.dialog.callback != null) {
         LevelMenuCallback callback = this.listener.dialog.callback;
         LevelMenuDialog dialog = this.listener.dialog;
         callback.onShare();
      }

   }
}
