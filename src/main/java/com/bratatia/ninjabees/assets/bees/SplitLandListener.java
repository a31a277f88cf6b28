/*
 * Last step of the monk's split: removes splitEffect, resumes touch and simulation, and launches
 * both ghosts and then the monk.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.ninjabees.GameScene;

final class SplitLandListener implements org.andengine.c.a.j {

  final SplitDelayRunnable parent;

  private final GameScene scene;
  private final ShaolinGhost bee1;
  private final ShaolinGhost bee2;
  private final float vx;
  private final float vy;

  SplitLandListener(SplitDelayRunnable instance,
      GameScene scene,
      ShaolinGhost bee1, ShaolinGhost bee2,
      float vx, float vy) {
    parent = instance;
    this.scene = scene;
    this.bee1 = bee1;
    this.bee2 = bee2;
    this.vx = vx;
    this.vy = vy;
  }

  @Override
  public void a(Object pItem) {
    //nothing
  }

  @Override
  public void a(org.andengine.e.i.f pModifier, 
      Object pItem) {
    // The detach of splitEffect is queued through scene.a_ rather than done inside this callback.
    scene.a_(new SplitDetachRunnable(this));

    // resume simulation
    scene.setTouchEnabled(true);
    scene.setSimulationRunning(true);

    scene.updateCameraY();


    // launch the two ghost bees
    parent.parent.parent.bee.step(3000);
    // Lowers the 13000 ms sleep set by SplitRunnable to 3000 ms for the monk and both ghosts
    // before they move.
    bee1.step(3000);
    bee2.step(3000);

    bee1.launch();
    bee2.launch();

    // launch the main bee
    parent.parent.parent.bee.body.setLinearVelocity(vx, vy);
    // The monk resumes with the velocity it had when SplitRunnable ran, set before its body is
    // activated.
    parent.parent.parent.bee.body.setActive(true);  
  }
}
