/*
 * An intro animation variant for the Shaolin bee that supplies its textures, a trail offset and a
 * two-part curved move. Between the halves, ShaolinSplitRunnable attaches the two ghost sprites to
 * the end marker and moves them apart. setupSprites resets their x and detaches them again.
 */
package com.bratatia.ninjabees.assets.bees;

import com.bratatia.andengine.utils.BezierPathModifier;
import com.bratatia.andengine.utils.LinearEase;
import com.bratatia.ninjabees.IntroScene;
import com.bratatia.ninjabees.assets.GameContext;

/**
 * Moving bee in which it splits and leaves clones of it self for the first offscreen transition.
 */
public final class ShaolinBee extends IntroScene {

  private final float width = 75;
  private final float height = 103;

  org.andengine.c.e.h leftGhost;
  org.andengine.c.e.h rightGhost;

  public ShaolinBee(GameContext resources, Runnable finishCallback) {
    super(resources, finishCallback);

    // create the two ghost sprites
    org.andengine.e.c.d textureRegion = resources.animations
        .getAnimation("shaolinSplitGhost");
    leftGhost = new org.andengine.c.e.j(0, 0, textureRegion, resources.vertexBufferObjectManager);
    rightGhost = new org.andengine.c.e.j(0, 0, textureRegion, resources.vertexBufferObjectManager);
  }

  @Override
  protected org.andengine.c.a.i createMoveModifier(float sx, float sy, float ex, float ey) {
    // The curve ends at the goal point shifted by 10 scaled units in x and 50 in y.
    float px = ex - resources.display.scaleWidth(10);
    float py = ey - resources.display.scaleHeight(50);
    // Both halves use the same four points and differ only in their LinearEase range, 0 to 0.6
    // versus 0.6 to 1.0. Example: sx = 100 and sy = 400 give a first control point of (96, 200).
    BezierPathModifier first = new BezierPathModifier(sx, sy, sx - 0.04f * sx,
        sy - 0.50f * sy, px - 0.33f * px, py - 0.91f * py, px, py, new LinearEase(0f, 0.6f));

    BezierPathModifier second = new BezierPathModifier(sx, sy, sx - 0.04f * sx,
        sy - 0.50f * sy, px - 0.33f * px, py - 0.91f * py, px, py, new LinearEase(0.6f, 1.0f));

    // The split runnable runs inside the transition that createTransition builds between the two
    // halves.
    return new org.andengine.c.a.w(first, createTransition(new ShaolinSplitRunnable(this), 
        null), second);
  }

  @Override
  protected void setupSprites() {
    super.setupSprites();

    // reset the two ghosts and remove them from the scene
    if (leftGhost != null) {
      leftGhost.setX(0f);
      rightGhost.setX(0f);
      leftGhost.detachSelf();
      rightGhost.detachSelf();
    }
  }

  @Override
  protected org.andengine.e.c.d createStartTexture() {
    return resources.animations.getAnimation("shaolinEntrance");
  }

  @Override
  protected org.andengine.e.c.d createEndTexture() {
    return resources.animations.getAnimation("shaolinJump");
  }

  @Override
  protected org.andengine.e.c.d createGoalTexture() {
    return resources.animations.getAnimation("shaolinIdle1");
  }

  @Override
  protected float getTrailOffset() {
    // Uses the fixed height of 103 as the trail offset.
    return height;
  }
}
