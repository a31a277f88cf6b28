/*
 * Ties two Runnables to the IntroScene owner's finger. The one-argument a() shows the finger and
 * then runs startCallback; the two-argument a() hides the finger and then runs finishCallback.
 * Either callback may be null and is then skipped, but the finger is still shown or hidden.
 */
package com.bratatia.ninjabees;

final class TransitionTask implements
      org.andengine.c.a.j {
   final IntroScene owner;
   private final Runnable startCallback;
    private final Runnable finishCallback;

   TransitionTask(IntroScene owner, Runnable startCallback, Runnable finishCallback) {
      this.owner = owner;
      this.startCallback = startCallback;
      this.finishCallback = finishCallback;
   }

   @Override
   public final void a(Object item) {
      this.owner.showFinger();
      if(this.startCallback != null) {
         this.startCallback.run();
      }

   }

   @Override
   public final void a(org.andengine.e.i.f modifier, Object item) {
      this.owner.hideFinger();
      if(this.finishCallback != null) {
         this.finishCallback.run();
      }

   }
}
