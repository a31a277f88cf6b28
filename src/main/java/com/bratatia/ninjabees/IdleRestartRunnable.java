/*
 * Calls c() on the owner's moveModifier and registers it on finger again. It then copies
 * startMarker's position to goalMarker before detaching startMarker, because the position has to
 * be read before the detach, and attaches goalMarker to layer.
 */
package com.bratatia.ninjabees;

final class IdleRestartRunnable implements Runnable {
    final IntroIdleListener listener;

   IdleRestartRunnable(IntroIdleListener introIdleListener) {
      listener = introIdleListener;
   }

   @Override
   public final void run() {
      listener.owner.moveModifier.c();
      this.listener.owner.finger.registerEntityModifier(this.listener.owner.moveModifier);
      this.listener.owner.goalMarker.setPosition(this.listener.owner.startMarker);
      this.listener.owner.startMarker.detachSelf();
      this.listener.owner.layer.attachChild(this.listener.owner.goalMarker);
   }
}
