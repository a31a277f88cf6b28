/*
 * Turns slow motion back off; SplitRunnable makes it the move callback of one ghost, ending the
 * slow motion it enabled.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class SplitEndRunnable implements Runnable {

  final SplitRunnable parent;

  private final GameScene scene;

  SplitEndRunnable(SplitRunnable instance,
      GameScene scene) {
    parent = instance;
    this.scene = scene;
  }

  @Override
  public void run() {
    scene.disableSlowMotion();

  }
}
