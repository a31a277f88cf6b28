/*
 * Passed to slideOut, which wraps it in a SlideOutListener; run() calls onEdit on the dialog's
 * callback and does nothing when that callback is null.
 */
package com.bratatia.ninjabees;

final class EditRunnable implements
      Runnable {
   final EditClickListener listener;

   EditRunnable(EditClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      if(this.listener.dialog.callback != null) {
         LevelMenuCallback callback = this.listener.dialog.callback;
         LevelMenuDialog dialog = this.listener.dialog;
         callback.onEdit();
      }

   }
}
