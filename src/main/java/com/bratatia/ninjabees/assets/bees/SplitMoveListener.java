/*
 * Second step of the monk's split, run by the 1 s modifier that SplitRunnable puts on splitSprite.
 * It moves the camera by forceX and forceY, then starts a zoom with SplitDelayRunnable as the
 * follow-up. vx and vy are the monk's velocity at the split and are only passed along.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class SplitMoveListener implements org.andengine.c.a.j {

  final SplitRunnable parent;

  private final float forceX;
  private final float forceY;
  private final GameScene scene;
  private final ShaolinGhost bee1;
  private final ShaolinGhost bee2;
  private final float vx;
  private final float vy;

  SplitMoveListener(SplitRunnable instance, float forceX, float forceY, GameScene scene,
      ShaolinGhost bee1, ShaolinGhost bee2, float vx, float vy) {
    parent = instance;
    this.forceX = forceX;
    this.forceY = forceY;
    this.scene = scene;
    this.bee1 = bee1;
    this.bee2 = bee2;
    this.vx = vx;
    this.vy = vy;
  }

  @Override
  public void a(Object pItem) {
    // nothing
  }

  @Override
  public void a(org.andengine.e.i.f pModifier, Object pItem) {
    parent.bee.game.camera.a(forceX, forceY);

    // The 0.1 delay and -0.4 are passed straight to zoomCamera together with camera.u().
    float delay = 0.1f;

    // spawn the bees in a delay
    scene.zoomCamera(delay, parent.bee.game.camera.u(), -0.4f,
        new SplitDelayRunnable(this, scene, bee1, bee2, vx, vy));
  }
}
