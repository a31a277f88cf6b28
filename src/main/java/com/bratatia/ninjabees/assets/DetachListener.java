/*
 * Detaches each entity reported to it by queueing a DetachRunnable on LevelIo's shared scene.
 */
package com.bratatia.ninjabees.assets;

final class DetachListener implements org.andengine.c.e.b_2 {

  @Override
  public void a(int count) {
  }

  @Override
  public void a(org.andengine.c.e.a_2 entity) {
    LevelIo.scene.a_(new DetachRunnable(this, entity));
  }
}
