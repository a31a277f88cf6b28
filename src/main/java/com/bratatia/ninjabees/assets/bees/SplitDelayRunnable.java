/*
 * Third step of the monk's split, run after the camera zoom: gives the monk's splitEffect a 0.5 s
 * modifier whose SplitLandListener launches the ghosts and the monk. It only forwards the scene,
 * the ghosts and the saved velocity.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class SplitDelayRunnable implements Runnable {

  final SplitMoveListener parent;

  private final GameScene scene;
  private final ShaolinGhost bee1;
  private final ShaolinGhost bee2;
  private final float vx;
  private final float vy;


  SplitDelayRunnable(SplitMoveListener instance, GameScene scene,
      ShaolinGhost bee1, ShaolinGhost bee2, float vx, float vy) {
    parent = instance;
    this.scene = scene;
    this.bee1 = bee1;
    this.bee2 = bee2;
    this.vx = vx;
    this.vy = vy;
  }

  @Override
  public void run() {
    parent.parent.bee.splitEffect.registerEntityModifier(new org.andengine.c.a.a(0.5f, 0.5f, 
        new SplitLandListener(this, scene, bee1, bee2, vx, vy)));

  }
}
