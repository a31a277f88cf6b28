package com.bratatia.ninjabees;

final class SlideOutListener implements
      org.andengine.c.a.j {
   final LevelOptionsDialog dialog;
   private final Runnable callback;

   SlideOutListener(LevelOptionsDialog dialog, Runnable callback) {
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
