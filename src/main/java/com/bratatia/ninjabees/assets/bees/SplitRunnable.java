package com.bratatia.ninjabees.assets.bees;

import com.badlogic.gdx.math.Vector2;
import com.bratatia.andengine.utils.FixedStepPhysicsWorld;
import com.bratatia.ninjabees.GameScene;

/**
 * First step of the split chain. The later steps are SplitMoveListener, SplitDelayRunnable,
 * SplitLandListener and SplitDetachRunnable, each reaching back through parent.
 */
final class SplitRunnable implements Runnable {

  final ShaolinMonk bee;

  private final GameScene scene;
  private final FixedStepPhysicsWorld callback;
  private final float forceX;
  private final float forceY;

  SplitRunnable(ShaolinMonk bee, GameScene scene,
      FixedStepPhysicsWorld callback,
      float forceX, float forceY) {
    this.bee = bee;
    this.scene = scene;
    this.callback = callback;
    this.forceX = forceX;
    this.forceY = forceY;
  }

  @Override
  public void run() {
    scene.enableSlowMotion();

    Vector2 velocity = bee.body.getLinearVelocity();

    // figure the scene coordinates of the mid point of the bee
    float sceneCoords[] = bee.convertLocalToSceneCoordinates(bee.jumpSprite
        .getSceneCenterCoordinates());
    float splitX = sceneCoords[0];
    float splitY = sceneCoords[1];
    splitX -= bee.jumpSprite.g() / 2;
    splitY -= bee.jumpSprite.h() / 2;

    // create two ghost bees and set them up
    ShaolinGhost bee1 = new ShaolinGhost(bee.game, callback, splitX, splitX + 70,
        splitY, velocity.x + velocity.x * org.andengine.e.h.a.a(.1f, .2f), velocity.y
            + velocity.y * org.andengine.e.h.a.a(.1f, .2f) * org.andengine.e.h.a.a(), null);

    ShaolinGhost bee2 = new ShaolinGhost(bee.game, callback, splitX, splitX - 70,
        splitY, velocity.x - velocity.x * org.andengine.e.h.a.a(.1f, .2f), velocity.y
            + velocity.y * org.andengine.e.h.a.a(.1f, .2f) * org.andengine.e.h.a.a(),
        new SplitEndRunnable(this, scene));

    // increase the lifetime of the ghosts given that we have slowshot active
    bee.step(13000);
    bee1.step(13000);
    bee2.step(13000);

    // attach the two ghosts to the scene and re-attach the bee on top of them
    scene.attachChild(bee1);
    scene.attachChild(bee2);
    scene.addProjectile(bee1);
    scene.addProjectile(bee2);

    bee.detachSelf();
    scene.attachChild(bee);

    // continue with the split after one second
    bee.splitSprite.registerEntityModifier(new org.andengine.c.a.d(1,
        new SplitMoveListener(this, forceX, forceY, scene, bee1, bee2, velocity.x, velocity.y)));
  }
}
