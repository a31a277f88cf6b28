/*
 * Holds one entity and detaches it from its parent when run; DetachListener builds one per
 * reported entity.
 */
package com.bratatia.ninjabees.assets;

final class DetachRunnable implements Runnable {

  /** Outer object. */
  final DetachListener parent;

  private final org.andengine.c.e.a_2 entity;

  DetachRunnable(final DetachListener p, final org.andengine.c.e.a_2 e) {
    this.parent = p;
    entity = e;
  }

  @Override
  public void run() {
    entity.detachSelf();
  }
}
