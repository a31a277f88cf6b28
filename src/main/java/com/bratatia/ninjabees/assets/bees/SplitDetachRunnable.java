package com.bratatia.ninjabees.assets.bees;

final class SplitDetachRunnable implements Runnable {

  final SplitLandListener parent;

  SplitDetachRunnable(SplitLandListener instance) {
    parent = instance;
  }

  /**
   * Four parent hops reach the monk: SplitDelayRunnable, SplitMoveListener and SplitRunnable lie
   * between.
   */
  @Override
  public void run() {
    // remove the split image from the bee
    parent.parent.parent.parent.bee.splitEffect.detachSelf();

  }
}
