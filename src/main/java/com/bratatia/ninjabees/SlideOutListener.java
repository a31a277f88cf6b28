/*
 * Carries slideOut's follow-up action: the two-argument a() runs the stored Runnable, skipping it
 * when it is null, and the one-argument a() does nothing.
 */
package com.bratatia.ninjabees;

final class SlideOutListener implements
      org.andengine.c.a.j {
   final LevelMenuDialog dialog;
   private final Runnable callback;

   SlideOutListener(LevelMenuDialog dialog, Runnable callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void a(Object item) {
   }

   @Override
   public final void a(org.andengine.e.i.f modifier, Object item) {
      if(this.callback != null) {
         this.callback.run();
      }

   }
}
